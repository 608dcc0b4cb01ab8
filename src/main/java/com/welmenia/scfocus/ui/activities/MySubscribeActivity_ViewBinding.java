/*
 * Binds MySubscribeActivity's list field to the title_list RecyclerView and clears it again on
 * unbind. The one-argument constructor searches the activity's whole decor view.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenia.scfocus.R;

public class MySubscribeActivity_ViewBinding implements Unbinder {
  private MySubscribeActivity target;

  @UiThread
  public MySubscribeActivity_ViewBinding(MySubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscribeActivity_ViewBinding(MySubscribeActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or points to another view type; the quoted field name is used
    // in that error.
    target.list = Utils.findRequiredViewAsType(source, R.id.title_list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeActivity target = this.target;
    // Nulling target makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
