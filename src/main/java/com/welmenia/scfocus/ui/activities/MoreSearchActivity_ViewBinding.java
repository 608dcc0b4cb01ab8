/*
 * Connects MoreSearchActivity's four annotated fields and four clickable views to the views of its
 * window. Each field is looked up by id and fails at once when the view is missing or of another
 * type. The two speak views, the cancel view and the type menu each get a debounced listener that
 * calls speakClick, which tells them apart by view id. unbind clears the fields, detaches all four
 * listeners and throws on a second call.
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
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class MoreSearchActivity_ViewBinding implements Unbinder {
  private MoreSearchActivity target;

  /**
   * This field and the three after it keep the clicked views, in the order they are wired, so
   * unbind can remove their listeners: search_speak_ll, search_speak_iv, search_cancel and
   * tv_type_menu.
   */
  private View view2131297384;

  private View view2131297383;

  private View view2131297364;

  private View view2131297612;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  @UiThread
  public MoreSearchActivity_ViewBinding(MoreSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSearchActivity_ViewBinding(final MoreSearchActivity target, View source) {
    this.target = target;

    View view;
    target.search_ct = Utils.findRequiredViewAsType(source, R.id.search_key_ct, "field 'search_ct'", CustomFontEditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.search_result_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'search_result_list'", RecyclerView.class);
    target.no_result = Utils.findRequiredViewAsType(source, R.id.search_result_no_result, "field 'no_result'", CustomFontTextView.class);
    // All four views share one handler, and debouncing drops a second click that arrives right
    // after the first.
    view = Utils.findRequiredView(source, R.id.search_speak_ll, "method 'speakClick'");
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_speak_iv, "method 'speakClick'");
    view2131297383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'speakClick'");
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_menu, "method 'speakClick'");
    view2131297612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speakClick(p0);
      }
    });
  }

  /**
   * Setting target to null first makes a repeat call fail at the check instead of clearing views
   * that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoreSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_ct = null;
    target.refreshLayout = null;
    target.search_result_list = null;
    target.no_result = null;

    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131297383.setOnClickListener(null);
    view2131297383 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
  }
}
