/*
 * Binds CommodityExchangeSuccessActivity to its views with Butter Knife. The title and the
 * top-right edit view are assigned to the activity's fields. Both the edit view and the record
 * view get debounced listeners that call click with the tapped view, which click tells apart by
 * id. unbind clears the fields, detaches both listeners and refuses a second call.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class CommodityExchangeSuccessActivity_ViewBinding implements Unbinder {
  private CommodityExchangeSuccessActivity target;

  /**
   * The top-right edit view, kept so unbind can detach its listener.
   */
  private View view2131297519;

  /**
   * The view-record view, kept for the same reason.
   */
  private View view2131297529;

  @UiThread
  public CommodityExchangeSuccessActivity_ViewBinding(CommodityExchangeSuccessActivity target) {
    // Searches from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityExchangeSuccessActivity_ViewBinding(final CommodityExchangeSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title'", CustomFontTextView.class);
    // This view is both a field and a click target, so it is found once and then cast rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'rightEdit' and method 'click'");
    target.rightEdit = Utils.castView(view, R.id.title_top_edit, "field 'rightEdit'", CustomFontTextView.class);
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_check_convert_record, "method 'click'");
    view2131297529 = view;
    // Shares click with the edit view, so the debouncing also stops two quick taps across both
    // views from reaching click twice.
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
    CommodityExchangeSuccessActivity target = this.target;
    // A repeated unbind throws here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightEdit = null;

    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
  }
}
