/*
 * Connects a RebllionFragment to the views inside its inflated layout. The constructor looks up
 * seven required views by id, casts each one to its declared type and stores it in a field of the
 * fragment. It then attaches one click listener to each of two content views. unbind reverses
 * this: it clears those fields and removes both listeners, and it may run only once per binding.
 * Both listeners forward to the same fragment method, so the fragment tells the two sources apart
 * by the View it receives.
 */
package com.welmenia.scfocus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.welmenia.scfocus.R;

public class RebllionFragment_ViewBinding implements Unbinder {
  private RebllionFragment target;

  /**
   * Kept so that unbind can detach the listener from rebllion_content_cv; view7f09041c does the
   * same for rebllion_content_iv.
   */
  private View view7f09041b;

  private View view7f09041c;

  @UiThread
  public RebllionFragment_ViewBinding(final RebllionFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from source or the view has
    // another type, so a layout change fails here at bind time rather than later as a null field.
    target.homeLog = Utils.findRequiredViewAsType(source, R.id.title_top_logo, "field 'homeLog'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rebllion_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.rebllion_list = Utils.findRequiredViewAsType(source, R.id.rebllion_list, "field 'rebllion_list'", RecyclerView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
    target.title_lay = Utils.findRequiredViewAsType(source, R.id.rebllion_top_lay, "field 'title_lay'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'backImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rebllion_content_cv, "method 'rebllionClick'");
    view7f09041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebllion_content_iv, "method 'rebllionClick'");
    view7f09041c = view;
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
    RebllionFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching
    // listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLog = null;
    target.refreshLayout = null;
    target.detail = null;
    target.rebllion_list = null;
    target.videoContainer = null;
    target.title_lay = null;
    target.backImg = null;

    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
    view7f09041c.setOnClickListener(null);
    view7f09041c = null;
  }
}
