/*
 * Binds LoginActivity's views and click handlers to the inflated layout in the form ButterKnife
 * uses. The constructor looks up each required id under the source view and assigns the annotated
 * fields. It routes clicks on the three platform icons to thirdLoginClick, and clicks on the code,
 * login and back views to loginClick. unbind reverses all of this, and a binding accepts only one
 * unbind.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class LoginActivity_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Views are kept so unbind can remove their click listeners; for the back view this is the only
   * reference.
   */
  private View qqView;
  private View wbView;
  private View wxView;
  private View btnCodeView;
  private View btnLoginView;
  private View backView;

  @UiThread public LoginActivity_ViewBinding(LoginActivity target)
  {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public LoginActivity_ViewBinding(final LoginActivity target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.login_thir_qq, "field 'qq' and method 'thirdLoginClick'");
    target.qq = Utils.castView(view, R.id.login_thir_qq, "field 'qq'", ImageView.class);
    qqView = view;
    // The debouncing listeners share one flag across all bound views. A second click before the
    // main thread clears it is dropped, so tapping login twice quickly sends one request.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View clicked)
      {
        target.thirdLoginClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_thir_wb, "field 'wb' and method 'thirdLoginClick'");
    target.wb = Utils.castView(view, R.id.login_thir_wb, "field 'wb'", ImageView.class);
    wbView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View clicked)
      {
        target.thirdLoginClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_thir_wx, "field 'wx' and method 'thirdLoginClick'");
    target.wx = Utils.castView(view, R.id.login_thir_wx, "field 'wx'", ImageView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View clicked)
      {
        target.thirdLoginClick(clicked);
      }
    });
    // The phone and code fields take no clicks, so findRequiredViewAsType finds and casts them in
    // one step.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'",
        CustomFontEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'etCode'",
        CustomFontEditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_code, "field 'btnCode' and method 'loginClick'");
    target.btnCode = Utils.castView(view, R.id.login_btn_code, "field 'btnCode'", CustomFontTextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View clicked)
      {
        target.loginClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = Utils.castView(view, R.id.login_btn_login, "field 'btnLogin'",
        CustomFontTextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View clicked)
      {
        target.loginClick(clicked);
      }
    });
    // The back view gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.login_img_back, "method 'loginClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View clicked)
      {
        target.loginClick(clicked);
      }
    });
  }

  @CallSuper @Override public void unbind()
  {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.qq = null;
    target.wb = null;
    target.wx = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnLogin = null;

    // Removing the listeners stops these views from keeping references back to the activity
    // through the click handlers.
    qqView.setOnClickListener(null);
    qqView = null;
    wbView.setOnClickListener(null);
    wbView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
