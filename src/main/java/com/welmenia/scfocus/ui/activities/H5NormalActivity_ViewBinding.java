/*
 * Finds the H5 screen's WebView, fullscreen video container, error panel, error text and share
 * view under a root view, stores them in the activity's fields, and sends clicks on the error
 * panel, share and back views to target.itemClick through debounced listeners. The views with
 * listeners are kept here so unbind can detach them. unbind clears everything and can run once per
 * binding.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class H5NormalActivity_ViewBinding implements Unbinder {
  private H5NormalActivity target;

  private View view2131756384;

  private View view2131758196;

  private View view2131758195;

  /**
   * Searches from the window's decor view, so the content view must already be set; a required id
   * that is missing makes the lookup throw.
   */
  @UiThread
  public H5NormalActivity_ViewBinding(H5NormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5NormalActivity_ViewBinding(final H5NormalActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_h5, "field 'webView'", WebView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.webView_video_full_contain, "field 'videoFullContainer'", ViewGroup.class);
    // load_error is both the error panel the page client shows and the retry button, so it is
    // found once and used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.load_error, "field 'webViewError' and method 'itemClick'");
    target.webViewError = Utils.castView(view, R.id.load_error, "field 'webViewError'", LinearLayout.class);
    view2131758196 = view;
    // Clicks that follow too closely after one already handled are ignored, so a fast double tap
    // on retry does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_str, "field 'errorText'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "field 'share' and method 'itemClick'");
    target.share = Utils.castView(view, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    view2131758195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // The back view has only a listener, so view2131756384 is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'itemClick'");
    view2131756384 = view;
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
    H5NormalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the guard above.
    this.target = null;

    target.webView = null;
    target.videoFullContainer = null;
    target.webViewError = null;
    target.errorText = null;
    target.share = null;

    // Each listener captures the activity, so it is removed to stop the views from keeping a
    // reference to it.
    view2131758196.setOnClickListener(null);
    view2131758196 = null;
    view2131758195.setOnClickListener(null);
    view2131758195 = null;
    view2131756384.setOnClickListener(null);
    view2131756384 = null;
  }
}
