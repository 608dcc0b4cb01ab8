/*
 * ButterKnife binding for the points-mall screen: it finds the avatar, name, balance and record
 * views in the given root and assigns them to the activity. The record link and the earn-points
 * button both get debouncing listeners that call btnClick, which tells them apart by view id.
 * unbind nulls the fields, detaches both listeners, and throws on a second call.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmenia.scfocus.R;

public class IntegralStoreActivity_ViewBinding implements Unbinder {
  private IntegralStoreActivity target;

  /**
   * The record text view, kept so unbind can remove its click listener.
   */
  private View view2131297519;

  /**
   * The earn-points button; it has no activity field and is kept only so its listener can be
   * removed.
   */
  private View view2131297457;

  @UiThread
  public IntegralStoreActivity_ViewBinding(IntegralStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralStoreActivity_ViewBinding(final IntegralStoreActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.store_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.store_user_name, "field 'tvUserName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.store_user_integral, "field 'tvIntegral'", TextView.class);
    // One lookup serves both the tvRecord field and the click binding, so the same view is cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'tvRecord' and method 'btnClick'");
    target.tvRecord = Utils.castView(view, R.id.title_top_edit, "field 'tvRecord'", TextView.class);
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // Bound only for clicks; a missing view still fails here because the lookup is required.
    view = Utils.findRequiredView(source, R.id.store_to_earn_points, "method 'btnClick'");
    view2131297457 = view;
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
    IntegralStoreActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvIntegral = null;
    target.tvRecord = null;

    // Detaching both listeners drops their references to the activity held by the views.
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
  }
}
