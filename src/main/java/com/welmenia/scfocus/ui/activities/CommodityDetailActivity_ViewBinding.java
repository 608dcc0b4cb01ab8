/*
 * Butter Knife binding for CommodityDetailActivity that wires only the redeem button. Taps go
 * through a debounced listener to btnClick, and unbind detaches that listener; no fields of the
 * activity are assigned here.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmenia.scfocus.R;

public class CommodityDetailActivity_ViewBinding implements Unbinder {
  private CommodityDetailActivity target;

  /**
   * Held so unbind can remove the redeem button's listener.
   */
  private View view2131296486;

  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commodity_detail_redeem, "method 'btnClick'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailActivity target = this.target;
    // target is nulled below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
