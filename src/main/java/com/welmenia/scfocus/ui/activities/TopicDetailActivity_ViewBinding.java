/*
 * Connects TopicDetailActivity's annotated fields to views found in a source view, routes their
 * clicks to its handlers, and undoes both in unbind. The constructor looks up each view by id,
 * casts the ones that back fields, keeps every clicked view in its own field and attaches
 * debouncing listeners that call writeComment, commentClick or itemClick. unbind nulls the
 * activity's fields and detaches those listeners, and may run only once.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.welmenia.scfocus.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private TopicDetailActivity target;

  /**
   * These view fields are kept only so unbind can detach their listeners.
   */
  private View view2131296474;

  private View view2131296472;

  private View view2131296469;

  private View view2131297523;

  private View view2131297522;

  private View view2131296473;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Uses the window's decor view as the source, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is not in the layout, instead of leaving the field null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.topic_list = Utils.findRequiredViewAsType(source, R.id.topic_newes_list, "field 'topic_list'", RecyclerView.class);
    // The same view backs a field and a click handler, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.comment_layout_write_comment, "field 'comment_ct' and method 'writeComment'");
    target.comment_ct = Utils.castView(view, R.id.comment_layout_write_comment, "field 'comment_ct'", CustomFontTextView.class);
    view2131296474 = view;
    // A debouncing listener drops clicks that arrive in quick succession before passing one to the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_number, "field 'comment_number' and method 'commentClick'");
    target.comment_number = Utils.castView(view, R.id.comment_layout_number, "field 'comment_number'", CustomFontTextView.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick(p0);
      }
    });
    // Collect, top share, back and bottom share all go to itemClick, which picks the action by
    // view id.
    view = Utils.findRequiredView(source, R.id.comment_layout_collection, "field 'mBtnCollect' and method 'itemClick'");
    target.mBtnCollect = Utils.castView(view, R.id.comment_layout_collection, "field 'mBtnCollect'", CustomFontTextView.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "field 'share' and method 'itemClick'");
    target.share = Utils.castView(view, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    view2131297523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // The back and bottom-share views have no field, only a listener.
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'itemClick'");
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_share, "method 'itemClick'");
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no references to the views after unbinding.
    target.refreshLayout = null;
    target.detail = null;
    target.topic_list = null;
    target.comment_ct = null;
    target.comment_number = null;
    target.mBtnCollect = null;
    target.share = null;

    // Each listener is detached before the reference to its view is dropped.
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
