/*
 * Finds the county page's views under a root view, stores them in the activity's fields, and sends
 * clicks on the share, subscribe-status and back views to target.ItemClcik through debounced
 * listeners. The three views with listeners are also kept in fields of this object, so unbind can
 * detach them later. unbind clears every field it set and can run once per binding; a second call
 * throws.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.welmenia.scfocus.R;

public class CountyStatePageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private CountyStatePageActivity target;

  private View view2131756384;

  private View view2131758195;

  private View view2131758191;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set; a
   * required id that is missing makes the lookup throw.
   */
  @UiThread
  public CountyStatePageActivity_ViewBinding(CountyStatePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountyStatePageActivity_ViewBinding(final CountyStatePageActivity target, View source) {
    this.target = target;

    View view;
    // The share view is both a field and a click source, so it is found once and then cast instead
    // of being looked up twice.
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "field 'share' and method 'ItemClcik'");
    target.share = Utils.castView(view, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    view2131758195 = view;
    // Clicks that follow too closely after one already handled are ignored. All three sources call
    // the same ItemClcik, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.city_sta_homepager_refreshLayout, "field 'refreshLayout'", CanRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'layout'", CustomLinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_icon, "field 'icon'", CustomEXImageView.class);
    target.hot_icon = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_hot, "field 'hot_icon'", ImageView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_channelName, "field 'channelName'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.city_sta_home_page_isSubscribe, "field 'status' and method 'ItemClcik'");
    target.status = Utils.castView(view, R.id.city_sta_home_page_isSubscribe, "field 'status'", CustomFontTextView.class);
    view2131758191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
    target.video_list = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_list, "field 'video_list'", RecyclerView.class);
    // The back view has no field in the activity, so view2131756384 is the only reference unbind
    // can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'ItemClcik'");
    view2131756384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountyStatePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails at the guard above.
    this.target = null;

    target.share = null;
    target.refreshLayout = null;
    target.layout = null;
    target.icon = null;
    target.hot_icon = null;
    target.channelName = null;
    target.status = null;
    target.video_list = null;

    // Each listener captures the activity, so it is removed to stop the views from keeping a
    // reference to it.
    view2131758195.setOnClickListener(null);
    view2131758195 = null;
    view2131758191.setOnClickListener(null);
    view2131758191 = null;
    view2131756384.setOnClickListener(null);
    view2131756384 = null;
  }
}
