/*
 * Binds the fourteen TopicDetailCommentHolder view fields from a row view and routes taps on the
 * reply view to holder.reply. The constructor fills every field, throwing if a required id is
 * missing, and keeps the one clickable view so unbind can detach its listener. unbind nulls all
 * fields and may run only once.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.welmenia.scfocus.R;

public class TopicDetailCommentHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is cleared by unbind, and that null is the guard against a second
   * unbind.
   */
  private TopicDetailCommentHolder target;

  /**
   * The only view given a listener; it is kept so unbind can remove it.
   */
  private View replyClick;

  /**
   * Each lookup throws IllegalStateException when the id is absent from source or the view has the
   * wrong type.
   */
  @UiThread
  public TopicDetailCommentHolder_ViewBinding(final TopicDetailCommentHolder target, View source) {
    this.target = target;

    View view;
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_topic_detail_comment_icon, "field 'img'", CustomEXImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.item_topic_detail_comment_username, "field 'username'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_topic_detail_comment_time, "field 'time'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_topic_detail_comment_comment, "field 'content'", TextViewExpandableAnimation.class);
    // The reply view both fills the reply field and takes the click listener.
    view = Utils.findRequiredView(source, R.id.item_topic_detail_comment_reply, "field 'reply' and method 'reply'");
    target.reply = Utils.castView(view, R.id.item_topic_detail_comment_reply, "field 'reply'", CustomFontTextView.class);
    replyClick = view;
    // A debounced listener, so a rapid double tap calls reply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reply(p0);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.item_topic_detail_comment_divider, "field 'divider'");
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'answerLayout'", RelativeLayout.class);
    target.answer_img = Utils.findRequiredViewAsType(source, R.id.answer_item_topic_detail_comment_icon, "field 'answer_img'", CustomEXImageView.class);
    target.answer_username = Utils.findRequiredViewAsType(source, R.id.answer_item_topic_detail_comment_username, "field 'answer_username'", CustomFontTextView.class);
    target.answer_time = Utils.findRequiredViewAsType(source, R.id.answer_item_topic_detail_comment_time, "field 'answer_time'", CustomFontTextView.class);
    target.answer_content = Utils.findRequiredViewAsType(source, R.id.answer_item_topic_detail_comment_comment, "field 'answer_content'", TextViewExpandableAnimation.class);
    // answer_reply is bound without a listener, so taps on it reach no holder method.
    target.answer_reply = Utils.findRequiredView(source, R.id.answer_item_topic_detail_comment_reply, "field 'answer_reply'");
    target.answerDivider = Utils.findRequiredView(source, R.id.answer_item_topic_detail_comment_divider, "field 'answerDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailCommentHolder target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder must not use these fields after this point.
    target.commentLayout = null;
    target.img = null;
    target.username = null;
    target.time = null;
    target.content = null;
    target.reply = null;
    target.divider = null;
    target.answerLayout = null;
    target.answer_img = null;
    target.answer_username = null;
    target.answer_time = null;
    target.answer_content = null;
    target.answer_reply = null;
    target.answerDivider = null;

    // The listener captures target, so removing it lets the holder be released together with its
    // view.
    replyClick.setOnClickListener(null);
    replyClick = null;
  }
}
