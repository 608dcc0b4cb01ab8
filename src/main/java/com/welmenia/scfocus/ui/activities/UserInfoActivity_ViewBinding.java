/*
 * Binds UserInfoActivity's name and phone text views and sends clicks on the logout view to
 * logoutClick. The logout view is kept so unbind can detach its listener. unbind clears the fields
 * and the listener once and throws if it is called again.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmenia.scfocus.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View viewLogout;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.user_info_phone, "field 'phone'", TextView.class);
    // The logout view has no field in the activity; it is looked up only so the click handler can
    // be attached.
    view = Utils.findRequiredView(source, R.id.user_info_logout, "method 'logoutClick'");
    viewLogout = view;
    // Repeated fast taps are debounced, so logoutClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;

    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
