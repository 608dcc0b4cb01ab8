/*
 * Binds LookBackActivity's listView field to the look_back_list RecyclerView and clears it again
 * on unbind. The one-argument constructor searches the activity's whole decor view.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenia.scfocus.R;

public class LookBackActivity_ViewBinding implements Unbinder {
  private LookBackActivity target;

  @UiThread
  public LookBackActivity_ViewBinding(LookBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookBackActivity_ViewBinding(LookBackActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or points to another view type; the quoted field name is used
    // in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.look_back_list, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookBackActivity target = this.target;
    // Nulling target makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
