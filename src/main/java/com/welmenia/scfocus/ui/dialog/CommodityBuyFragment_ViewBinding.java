/*
 * Connects the buy dialog's views to its fields and its click handler. The constructor looks up
 * three display views and the address view in the given root view, and sends taps on the address,
 * minus, plus and confirm views to the fragment's single click(View) method. It keeps references
 * to the four clickable views so that unbind can remove their listeners and clear the fragment's
 * fields. unbind may run only once, after the constructor.
 */
package com.welmenia.scfocus.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmenia.scfocus.R;

public class CommodityBuyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private CommodityBuyFragment target;

  private View viewMinus;

  private View viewPlus;

  private View viewAddress;

  private View viewConfirm;

  @UiThread
  public CommodityBuyFragment_ViewBinding(final CommodityBuyFragment target, View source) {
    this.target = target;

    // Holds each clickable view in turn while its listener is attached.
    View view;
    // A required lookup throws when source lacks the id or the view is of another type, so a
    // layout without these ids fails here and not at first use.
    target.img = Utils.findRequiredViewAsType(source, R.id.commodity_buy_img, "field 'img'", ImageView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.commodity_buy_integral, "field 'tvIntegral'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.commodity_buy_count, "field 'tvCount'", TextView.class);
    // Looked up once and used both as the tvAddress field and as a click source, so it is cast
    // after the lookup and not looked up twice.
    view = Utils.findRequiredView(source, R.id.commodity_buy_address, "field 'tvAddress' and method 'click'");
    target.tvAddress = Utils.castView(view, R.id.commodity_buy_address, "field 'tvAddress'", TextView.class);
    viewAddress = view;
    // Debouncing listeners drop a tap that follows another too quickly, so a double tap reaches
    // click only once. click tells the four views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_buy_minus, "method 'click'");
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_buy_plus, "method 'click'");
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_buy_confirm, "method 'click'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityBuyFragment target = this.target;
    // Stops a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvIntegral = null;
    target.tvCount = null;
    target.tvAddress = null;

    // Removing the listeners drops the anonymous handlers that hold the fragment, so the old views
    // no longer reach it.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
