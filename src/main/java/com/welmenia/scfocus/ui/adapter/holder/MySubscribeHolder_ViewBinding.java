/*
 * Binds a MySubscribeHolder to its row's views and releases them. The constructor fills the
 * holder's four view fields. It also sends clicks on the image and on the status label to
 * subscribeClick through debouncing listeners, and keeps both clicked views. unbind may run only
 * once: it nulls the fields and removes those listeners.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class MySubscribeHolder_ViewBinding implements Unbinder {
  private MySubscribeHolder target;

  /**
   * Kept only so unbind can remove the listeners from these two views.
   */
  private View subscribeImgClickView;
  private View subscribeStatusClickView;

  @UiThread
  public MySubscribeHolder_ViewBinding(final MySubscribeHolder target, View source) {
    this.target = target;

    View view;
    // The image and the status label share one handler, which tells them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.item_live_item_img, "field 'subscribe_img' and method 'subscribeClick'");
    target.subscribe_img = Utils.castView(view, R.id.item_live_item_img, "field 'subscribe_img'", CustomEXImageView.class);
    subscribeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // CustomFontTextView.
    target.subscribe_title = Utils.findRequiredViewAsType(source, R.id.item_mysubscribe_title, "field 'subscribe_title'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.item_item_mysubscribe_status, "field 'subscribe_status' and method 'subscribeClick'");
    target.subscribe_status = Utils.castView(view, R.id.item_item_mysubscribe_status, "field 'subscribe_status'", CustomFontTextView.class);
    subscribeStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeClick(p0);
      }
    });
    target.subscribe_time = Utils.findRequiredViewAsType(source, R.id.item_item_mysubscribe_time, "field 'subscribe_time'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_img = null;
    target.subscribe_title = null;
    target.subscribe_status = null;
    target.subscribe_time = null;

    // Removing the listeners means the views no longer hold listeners that call into the holder.
    subscribeImgClickView.setOnClickListener(null);
    subscribeImgClickView = null;
    subscribeStatusClickView.setOnClickListener(null);
    subscribeStatusClickView = null;
  }
}
