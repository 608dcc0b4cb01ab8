/*
 * Binds AddressSelectActivity's list and title edit button, routes taps on the button to newClick,
 * and unbind clears all of it.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmenia.scfocus.R;

public class AddressSelectActivity_ViewBinding implements Unbinder {
  private AddressSelectActivity target;

  private View viewNew;

  @UiThread
  public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSelectActivity_ViewBinding(final AddressSelectActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.address_select_list, "field 'listView'", ListView.class);
    // One lookup serves both the tvNew field and the click handler; if the view is missing, the
    // lookup throws with this description.
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'tvNew' and method 'newClick'");
    target.tvNew = Utils.castView(view, R.id.title_top_edit, "field 'tvNew'", TextView.class);
    viewNew = view;
    // The debouncing listener drops rapid repeat taps, so the new-address screen does not open
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvNew = null;

    // viewNew is kept only so that its listener can be removed here.
    viewNew.setOnClickListener(null);
    viewNew = null;
  }
}
