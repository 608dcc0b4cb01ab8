/*
 * Binds a TvFragment to its layout by assigning five required views to its fields and routing
 * clicks on the play image to the fragment's click method. A missing or mistyped view makes the
 * constructor throw. unbind clears the fields and the listener once and throws on a repeat call.
 */
package com.welmenia.scfocus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.welmenia.scfocus.R;

public class TvFragment_ViewBinding implements Unbinder {
  private TvFragment target;

  private View view7f090147;

  @UiThread
  public TvFragment_ViewBinding(final TvFragment target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.fragment_tv_img, "field 'img'", CustomEXImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_tv_img_play, "field 'play' and method 'click'");
    target.play = Utils.castView(view, R.id.fragment_tv_img_play, "field 'play'", ImageView.class);
    view7f090147 = view;
    // DebouncingOnClickListener ignores clicks until a task it posts to the main thread enables it
    // again, so two taps landing in the same turn call click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.play = null;
    target.videoContainer = null;

    view7f090147.setOnClickListener(null);
    // Cleared so that the binding no longer holds the view after unbinding.
    view7f090147 = null;
  }
}
