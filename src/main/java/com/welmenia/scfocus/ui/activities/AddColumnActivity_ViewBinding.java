/*
 * Connects AddColumnActivity's listView to the add_column_list view under the window's decor view;
 * unbind releases it again.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenia.scfocus.R;

public class AddColumnActivity_ViewBinding implements Unbinder {
  private AddColumnActivity target;

  @UiThread
  public AddColumnActivity_ViewBinding(AddColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddColumnActivity_ViewBinding(AddColumnActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.add_column_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddColumnActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
