/*
 * ButterKnife binding for the invitation screen: it casts the required code input into the
 * activity's field and attaches a debouncing listener that forwards submit taps to submitClick.
 * unbind nulls the field, detaches the listener, and throws if the bindings were already cleared.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.welmenia.scfocus.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  /**
   * The submit button, kept only so unbind can remove its listener; the activity has no field for
   * it.
   */
  private View view2131296654;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.invitation_code = Utils.findRequiredViewAsType(source, R.id.invitation_code_number, "field 'invitation_code'", CustomFontEditText.class);
    // A required lookup, so a layout without the submit button fails here at bind time.
    view = Utils.findRequiredView(source, R.id.invitation_code_submit, "method 'submitClick'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitation_code = null;

    view2131296654.setOnClickListener(null);
    view2131296654 = null;
  }
}
