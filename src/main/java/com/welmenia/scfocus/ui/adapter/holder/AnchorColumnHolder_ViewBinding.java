/*
 * Wires an AnchorColumnHolder to its item layout. The constructor fills the holder's seven view
 * fields from the source view and forwards debounced taps on the latest-episode area to
 * latestOnClick. unbind, allowed once, clears those fields and removes that listener.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class AnchorColumnHolder_ViewBinding implements Unbinder {
  private AnchorColumnHolder target;

  /**
   * Kept separately because unbind nulls the holder's latest_ll field before removing the listener
   * from this view.
   */
  private View latestBound;

  @UiThread
  public AnchorColumnHolder_ViewBinding(final AnchorColumnHolder target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_title, "field 'title'", CustomFontTextView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_playTime, "field 'playTime'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_intro, "field 'intro'", CustomFontTextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_update, "field 'update'", CustomFontTextView.class);
    // A missing id, or a view that is not a LinearLayout, raises an exception naming this field
    // and method.
    view = Utils.findRequiredView(source, R.id.item_anchor_column_ll, "field 'latest_ll' and method 'latestOnClick'");
    target.latest_ll = Utils.castView(view, R.id.item_anchor_column_ll, "field 'latest_ll'", LinearLayout.class);
    latestBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.latestOnClick(p0);
      }
    });
    target.column_ll = Utils.findRequiredViewAsType(source, R.id.column_ll, "field 'column_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorColumnHolder target = this.target;
    // The target is set to null right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.playTime = null;
    target.intro = null;
    target.update = null;
    target.latest_ll = null;
    target.column_ll = null;

    latestBound.setOnClickListener(null);
    latestBound = null;
  }
}
