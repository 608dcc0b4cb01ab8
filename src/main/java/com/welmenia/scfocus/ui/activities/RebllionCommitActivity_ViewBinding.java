/*
 * Connects the views of RebllionCommitActivity's screen to the activity's fields and sends clicks
 * from three views, including the publish and address views, to its single handler rebllionClick.
 * The constructor must run after the content view is set. unbind, called once, nulls the fields
 * and detaches the listeners, and a second call throws.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RebllionCommitActivity_ViewBinding implements Unbinder {
  private RebllionCommitActivity target;

  /**
   * These fields keep the views that received listeners so that unbind can detach them. The view
   * stored in view2131296938 has no activity field, so this is its only reference.
   */
  private View view2131296939;

  private View view2131296369;

  private View view2131296938;

  @UiThread
  public RebllionCommitActivity_ViewBinding(RebllionCommitActivity target) {
    // Uses the decor view as the lookup root. Each required lookup throws IllegalStateException if
    // its id is missing or the view has another class.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebllionCommitActivity_ViewBinding(final RebllionCommitActivity target, View source) {
    this.target = target;

    View view;
    // publish is both a field and a click source: it is found once, cast for the field, then
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.title_top_edit_topic, "field 'publish' and method 'rebllionClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit_topic, "field 'publish'", CustomFontTextView.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.rebllion_commit = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_content, "field 'rebllion_commit'", CustomFontEditText.class);
    target.type_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_type_title, "field 'type_cv'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.rebllion_commit_address_title, "field 'addree_cv' and method 'rebllionClick'");
    target.addree_cv = Utils.castView(view, R.id.rebllion_commit_address_title, "field 'addree_cv'", CustomFontTextView.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_pic_list, "field 'pic_list'", RecyclerView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_prompt, "field 'prompt'", CustomFontTextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    // The type view is bound only for clicks, and its title is bound separately to type_cv.
    // rebllionClick can tell its three sources apart only by the id of the view it is passed.
    view = Utils.findRequiredView(source, R.id.rebllion_commit_type, "method 'rebllionClick'");
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw. Removing the listeners afterwards drops
    // the anonymous objects that capture the activity.
    RebllionCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish = null;
    target.rebllion_commit = null;
    target.type_cv = null;
    target.addree_cv = null;
    target.pic_list = null;
    target.prompt = null;
    target.flowlayout = null;

    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
  }
}
