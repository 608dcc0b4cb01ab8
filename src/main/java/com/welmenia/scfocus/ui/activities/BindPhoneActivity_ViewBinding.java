/*
 * Connects BindPhoneActivity's phone and code inputs and its code, login and back controls to
 * views found under a root, and routes every click to loginClick. The constructor fills the
 * activity's fields and installs debouncing listeners, keeping the clickable views so unbind can
 * detach them. unbind clears everything and may be called only once.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View btnCodeView;

  private View btnLoginView;

  private View backView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set; any
    // required view that is missing throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'", CustomFontEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'etCode'", CustomFontEditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_code, "field 'btnCode' and method 'loginClick'");
    target.btnCode = Utils.castView(view, R.id.login_btn_code, "field 'btnCode'", CustomFontTextView.class);
    btnCodeView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap calls loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = Utils.castView(view, R.id.login_btn_login, "field 'btnLogin'", CustomFontTextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_img_back, "method 'loginClick'");
    backView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind fails here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnLogin = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // callbacks.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
