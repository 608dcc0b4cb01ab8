/*
 * Binds ExchangeCityActivity's listView field to the exchange_city_list view and clears it again
 * on unbind. The one-argument constructor searches the activity's whole decor view.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenia.scfocus.R;

public class ExchangeCityActivity_ViewBinding implements Unbinder {
  private ExchangeCityActivity target;

  @UiThread
  public ExchangeCityActivity_ViewBinding(ExchangeCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCityActivity_ViewBinding(ExchangeCityActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or points to another view type; the quoted field name is used
    // in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.exchange_city_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCityActivity target = this.target;
    // Nulling target makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
