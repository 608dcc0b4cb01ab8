/*
 * Butter Knife binding for ShareAnchorActivity. It finds the title_top_edit view, casts it to
 * CustomFontTextView for the publish field and forwards its clicks to publishClick. It then binds
 * the content edit text, the picture RecyclerView and the prompt text. The clicked view is kept
 * separately so that unbind can remove its listener after clearing the four fields and the target.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class ShareAnchorActivity_ViewBinding implements Unbinder {
  private ShareAnchorActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the publish view.
   */
  private View viewTitleTopEdit;

  @UiThread
  public ShareAnchorActivity_ViewBinding(ShareAnchorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAnchorActivity_ViewBinding(final ShareAnchorActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field cast and the click binding, so a missing view fails once,
    // with a message that names both.
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'publish' and method 'publishClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit, "field 'publish'", CustomFontTextView.class);
    viewTitleTopEdit = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls publishClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClick(p0);
      }
    });
    target.content_ct = Utils.findRequiredViewAsType(source, R.id.share_anchor_content, "field 'content_ct'", CustomFontEditText.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.share_anchor_pic_list, "field 'pic_list'", RecyclerView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.share_anchor_pic_prompt, "field 'prompt'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAnchorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish = null;
    target.content_ct = null;
    target.pic_list = null;
    target.prompt = null;

    viewTitleTopEdit.setOnClickListener(null);
    viewTitleTopEdit = null;
  }
}
