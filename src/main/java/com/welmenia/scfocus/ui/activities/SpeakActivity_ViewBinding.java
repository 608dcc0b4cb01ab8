/*
 * Wires SpeakActivity's status text view. It looks the view up by id, stores it in the activity's
 * status field and sends clicks on it to listen. unbind undoes this once, clearing the field and
 * the click listener; a second call throws.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class SpeakActivity_ViewBinding implements Unbinder {
  private SpeakActivity target;

  private View viewSpeakStatus;

  @UiThread
  public SpeakActivity_ViewBinding(SpeakActivity target) {
    // Binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeakActivity_ViewBinding(final SpeakActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the layout has no view with this id, so binding cannot
    // silently leave status null.
    view = Utils.findRequiredView(source, R.id.speak_status, "field 'status' and method 'listen'");
    target.status = Utils.castView(view, R.id.speak_status, "field 'status'", CustomFontTextView.class);
    viewSpeakStatus = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listen(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;

    // The view is kept in viewSpeakStatus only so that its listener can be removed here.
    viewSpeakStatus.setOnClickListener(null);
    viewSpeakStatus = null;
  }
}
