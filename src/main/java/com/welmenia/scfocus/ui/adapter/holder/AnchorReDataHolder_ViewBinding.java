/*
 * Assigns the six views of an AnchorReDataHolder row, looked up under the given source view, to
 * the holder's fields. It also makes the update view call latestOnClick through a debounced
 * listener. unbind nulls those fields, removes that single listener and rejects a second call.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class AnchorReDataHolder_ViewBinding implements Unbinder {
  private AnchorReDataHolder target;

  /**
   * Only the update view gets a listener here, so it is the only view this binding keeps for
   * unbind.
   */
  private View view2131296709;

  /**
   * Each lookup is required and type-checked, so the source layout must contain all six ids with
   * matching view types, or binding fails.
   */
  @UiThread
  public AnchorReDataHolder_ViewBinding(final AnchorReDataHolder target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommen_data_img, "field 'img'", CustomEXImageView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommen_data_lable, "field 'lable'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommen_data_title, "field 'title'", CustomFontTextView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommen_data_playTime, "field 'playTime'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommen_data_intro, "field 'intro'", CustomFontTextView.class);
    // The update view is found once and used twice: it is cast into the update field and given the
    // click listener that calls latestOnClick.
    view = Utils.findRequiredView(source, R.id.item_anchor_recommen_data_update, "field 'update' and method 'latestOnClick'");
    target.update = Utils.castView(view, R.id.item_anchor_recommen_data_update, "field 'update'", CustomFontTextView.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.latestOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a repeated unbind throws IllegalStateException
    // instead of running again.
    AnchorReDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.lable = null;
    target.title = null;
    target.playTime = null;
    target.intro = null;
    target.update = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // holder.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
