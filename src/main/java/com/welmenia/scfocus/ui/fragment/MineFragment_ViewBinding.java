/*
 * Wires MineFragment's views and click handlers from an inflated view tree, and later undoes that
 * wiring. The constructor looks up each required view under source and assigns it to a field of
 * the fragment. Clickable views get a debouncing listener that forwards to userLoginClick,
 * itemClick, mineClick or loginClick, and each of those views is also kept in a private field
 * here. unbind is meant to run once after construction: it nulls the fragment's view fields and
 * detaches every listener this class set, so the views stop holding the fragment through those
 * listeners.
 */
package com.welmenia.scfocus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private MineFragment target;

  /**
   * Clickable views are stored in these fields only so unbind can remove their listeners. Views
   * bound without a listener are not stored here.
   */
  private View view2131297133;

  private View view2131297148;

  private View view2131297145;

  private View view2131297122;

  private View view2131297135;

  private View view2131297531;

  private View view2131297142;

  private View view2131297134;

  private View view2131297144;

  private View view2131297132;

  private View view2131297147;

  private View view2131297105;

  private View view2131297140;

  private View view2131297137;

  private View view2131297139;

  private View view2131297138;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is missing under source, and
   * its quoted description names the field or method in the message. A layout that lacks any of
   * these ids therefore fails at bind time, not later with a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view before it is copied into its private field.
    View view;
    // findRequiredViewAsType combines the lookup with a cast to the given class, so a view of
    // another type throws instead of being assigned.
    target.homeLog = Utils.findRequiredViewAsType(source, R.id.title_top_logo, "field 'homeLog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_icon, "field 'mine_icon' and method 'userLoginClick'");
    target.mine_icon = Utils.castView(view, R.id.mine_icon, "field 'mine_icon'", ImageView.class);
    view2131297133 = view;
    // The anonymous listener captures the final target parameter, which keeps the fragment
    // reachable until unbind removes the listener. DebouncingOnClickListener ignores clicks that
    // arrive before it re-enables itself, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLoginClick(p0);
      }
    });
    // The icon and the user name both route to userLoginClick, so that handler can only tell them
    // apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.mine_username, "field 'mine_userName' and method 'userLoginClick'");
    target.mine_userName = Utils.castView(view, R.id.mine_username, "field 'mine_userName'", CustomFontTextView.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLoginClick(p0);
      }
    });
    target.anchorLay = Utils.findRequiredViewAsType(source, R.id.mine_anchor_lay, "field 'anchorLay'", LinearLayout.class);
    // Share, edit and living, plus the points layout below, all route to itemClick with their own
    // view.
    view = Utils.findRequiredView(source, R.id.mine_share_anchor, "field 'shareSchorLay' and method 'itemClick'");
    target.shareSchorLay = Utils.castView(view, R.id.mine_share_anchor, "field 'shareSchorLay'", LinearLayout.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_anchor_edit, "field 'anchorEditLay' and method 'itemClick'");
    target.anchorEditLay = Utils.castView(view, R.id.mine_anchor_edit, "field 'anchorEditLay'", LinearLayout.class);
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_living, "field 'sendLiving' and method 'itemClick'");
    target.sendLiving = Utils.castView(view, R.id.mine_living, "field 'sendLiving'", LinearLayout.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.login = Utils.findRequiredViewAsType(source, R.id.mine_login, "field 'login'", LinearLayout.class);
    // signIn is cast to CustomFontTextView, like mine_userName; a plain TextView in the layout
    // would throw here.
    view = Utils.findRequiredView(source, R.id.to_sign_in, "field 'signIn' and method 'mineClick'");
    target.signIn = Utils.castView(view, R.id.to_sign_in, "field 'signIn'", CustomFontTextView.class);
    view2131297531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    target.messageCenter = Utils.findRequiredViewAsType(source, R.id.message_center, "field 'messageCenter'", ImageView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'backImg'", ImageView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.mine_deivider, "field 'divider'");
    // One click on this view runs itemClick and then mineClick, in that order. Both handlers
    // receive the points layout, so each must decide on its own whether to act on it.
    view = Utils.findRequiredView(source, R.id.mine_points_layout, "method 'itemClick' and method 'mineClick'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
        target.mineClick(p0);
      }
    });
    // From here on, views get only a listener and no fragment field, which is why the descriptions
    // name only methods.
    view = Utils.findRequiredView(source, R.id.mine_integral_mall, "method 'mineClick'");
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'mineClick'");
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help_center, "method 'mineClick'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_telephone_ll, "method 'mineClick'");
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_center_layout, "method 'mineClick'");
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    // Subscribe, collection, invitation number and history share loginClick.
    view = Utils.findRequiredView(source, R.id.mine_login_subscribe, "method 'loginClick'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_collection, "method 'loginClick'");
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_invitation_number, "method 'loginClick'");
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_history, "method 'loginClick'");
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first. A second call then throws IllegalStateException instead of
    // nulling fields twice or touching views whose references are already gone.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets it drop the views, for example once its view hierarchy is
    // discarded. Only fields that the constructor assigned are cleared.
    target.homeLog = null;
    target.mine_icon = null;
    target.mine_userName = null;
    target.anchorLay = null;
    target.shareSchorLay = null;
    target.anchorEditLay = null;
    target.sendLiving = null;
    target.login = null;
    target.signIn = null;
    target.messageCenter = null;
    target.backImg = null;
    target.divider = null;

    // Removing each listener releases the anonymous class that captured the fragment, and the
    // private reference is dropped afterwards. Every stored view has a pair of lines here, so
    // adding a clickable binding in the constructor needs a matching pair.
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
  }
}
