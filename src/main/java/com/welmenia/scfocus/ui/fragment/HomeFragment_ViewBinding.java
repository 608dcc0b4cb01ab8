/*
 * Looks up the home screen's views in an inflated layout, stores them in HomeFragment's fields,
 * and wires six clickable views to the fragment's single OnClick method. unbind later undoes all
 * of this. The constructor has to run on the UI thread against a layout that contains every listed
 * id. Each lookup is required, and ButterKnife throws IllegalStateException, quoting the given
 * description, when an id is missing or has the wrong type. The view… fields exist so that unbind
 * can detach the listeners attached here, including those on the four views that have no field in
 * HomeFragment.
 */
package com.welmenia.scfocus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it before anything else so that a second unbind call fails fast
   * instead of touching the fragment again.
   */
  private HomeFragment target;

  /**
   * Each view… field keeps one view that received a click listener, so that unbind can remove that
   * listener later.
   */
  private View view2131296612;

  private View view2131296619;

  private View view2131296620;

  private View view2131296618;

  private View view2131297091;

  private View view2131297092;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.normalTitle = Utils.findRequiredViewAsType(source, R.id.normal_home_top, "field 'normalTitle'", RelativeLayout.class);
    target.lzTitle = Utils.findRequiredViewAsType(source, R.id.lz_home_top, "field 'lzTitle'", RelativeLayout.class);
    target.lzLeftLogo = Utils.findRequiredViewAsType(source, R.id.lz_title_left_logo, "field 'lzLeftLogo'", ImageView.class);
    target.homeLogD = Utils.findRequiredViewAsType(source, R.id.title_top_logo_dingwei, "field 'homeLogD'", ImageView.class);
    target.homeLog = Utils.findRequiredViewAsType(source, R.id.title_top_logo, "field 'homeLog'", TextView.class);
    target.lzhomeLog = Utils.findRequiredViewAsType(source, R.id.lz_title_top_logo, "field 'lzhomeLog'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", CustomFontTextView.class);
    target.home_tablay = Utils.findRequiredViewAsType(source, R.id.home_tablay, "field 'home_tablay'", SlidingTabLayout.class);
    target.home_content_vp = Utils.findRequiredViewAsType(source, R.id.home_content_vp, "field 'home_content_vp'", ViewPager.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'topLay'", ViewGroup.class);
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.home_top_lay_tab, "field 'tabLay'", ViewGroup.class);
    // add_column and no_data are both fragment fields and clickable. Each is found once as a plain
    // View, cast for the field, and then kept for the listener.
    view = Utils.findRequiredView(source, R.id.home_add_iv, "field 'add_column' and method 'OnClick'");
    target.add_column = Utils.castView(view, R.id.home_add_iv, "field 'add_column'", ImageView.class);
    view2131296612 = view;
    // Every listener forwards the clicked view to target.OnClick, so that method must tell the six
    // sources apart by view id. ButterKnife's DebouncingOnClickListener drops rapid repeat clicks
    // before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.home_content_ll, "field 'content_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_no_data_ct, "field 'no_data' and method 'OnClick'");
    target.no_data = Utils.castView(view, R.id.home_no_data_ct, "field 'no_data'", CustomFontTextView.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // home_search_iv and the three views after it have no field in the fragment. They are looked
    // up only to attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.home_search_iv, "method 'OnClick'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_look_back_tv, "method 'OnClick'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lz_home_look_back_tv, "method 'OnClick'");
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lz_home_search_iv, "method 'OnClick'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references into the view tree, so the fragment no
    // longer holds these views once unbound.
    target.normalTitle = null;
    target.lzTitle = null;
    target.lzLeftLogo = null;
    target.homeLogD = null;
    target.homeLog = null;
    target.lzhomeLog = null;
    target.titleTxt = null;
    target.home_tablay = null;
    target.home_content_vp = null;
    target.topLay = null;
    target.tabLay = null;
    target.add_column = null;
    target.content_ll = null;
    target.no_data = null;

    // Each anonymous listener captures the fragment, so removing the listeners keeps a view that
    // outlives this binding from still reaching it.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
  }
}
