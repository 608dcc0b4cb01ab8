/*
 * Binds CommentActivity's comment_et input and forwards clicks on the send button to sendClick. It
 * keeps that view so unbind can detach its listener and clear the field.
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

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View viewCommentSend;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches from the decor view, so setContentView must already have run; a missing required
    // view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.comment_et = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_et'", CustomFontEditText.class);
    view = Utils.findRequiredView(source, R.id.comment_send, "method 'sendClick'");
    viewCommentSend = view;
    // Debouncing drops a tap that arrives before the previous one is dispatched, on top of
    // sendClick's own isSending guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // Unbinding twice fails because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_et = null;

    viewCommentSend.setOnClickListener(null);
    viewCommentSend = null;
  }
}
