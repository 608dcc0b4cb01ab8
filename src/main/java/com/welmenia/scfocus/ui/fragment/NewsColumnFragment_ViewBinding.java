/*
 * Fills the news list fragment's list and empty fields from the given root view, and clears them
 * on unbind. unbind is allowed only once.
 */
package com.welmenia.scfocus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmenia.scfocus.R;

public class NewsColumnFragment_ViewBinding implements Unbinder {
  private NewsColumnFragment target;

  @UiThread
  public NewsColumnFragment_ViewBinding(NewsColumnFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type.
    target.list = Utils.findRequiredViewAsType(source, R.id.news_column_list, "field 'list'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.news_column_empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsColumnFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.empty = null;
  }
}
