/*
 * Fills eight view fields of SplashActivity from a root view and clears them again on unbind.
 * Every lookup is required, so a layout missing any of these ids makes binding throw instead of
 * leaving a field null. The typed lookups also check each view's class. No click listeners are
 * set, so unbind only nulls the fields, and a second unbind throws IllegalStateException.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welmenia.scfocus.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // vTime, vStart and vAdStart are bound as plain View, with no type check.
    target.vTime = Utils.findRequiredView(source, R.id.rl_time, "field 'vTime'");
    target.vStart = Utils.findRequiredView(source, R.id.act_aplash, "field 'vStart'");
    target.vAdStart = Utils.findRequiredView(source, R.id.act_aplash_ad, "field 'vAdStart'");
    // Typed lookups fail if the view with this id is not of the given class.
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.splash_time, "field 'time_tv'", TextView.class);
    target.splash_images = Utils.findRequiredViewAsType(source, R.id.splash_images, "field 'splash_images'", ConvenientBanner.class);
    target.gifImg = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'gifImg'", GifImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'img'", ImageView.class);
    target.skip_cv = Utils.findRequiredViewAsType(source, R.id.skip_cv, "field 'skip_cv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target also records whether the bindings are active: null means they have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTime = null;
    target.vStart = null;
    target.vAdStart = null;
    target.time_tv = null;
    target.splash_images = null;
    target.gifImg = null;
    target.img = null;
    target.skip_cv = null;
  }
}
