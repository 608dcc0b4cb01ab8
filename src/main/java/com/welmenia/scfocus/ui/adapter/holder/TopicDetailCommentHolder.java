/*
 * Shows one FComment in a topic-detail comment list, in one of two layouts. A comment with an
 * empty answerTo uses the top-level layout, and any other comment uses the reply layout; only one
 * of the two is visible at a time. The expandable text's listener writes the shrink state back
 * into the current comment, and setData restores it with resetState, so expand or collapse
 * survives view recycling. A tap on the reply view tags the row with the comment and hands it to
 * internalClick together with the adapter position.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.ruihang.generalibrary.utils.DateUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.FComment;
import com.welmenia.scfocus.ui.util.IListShowData;
import com.welmenia.scfocus.ui.utils.GlideCircleTransform;
import com.welmenia.scfocus.ui.utils.GlideUtil;

import java.util.List;

public class TopicDetailCommentHolder extends BaseAbsHolder<FComment> {

    /**
     * Comment currently bound; it stays null until the first setData, and both the state listener
     * and reply read it.
     */
    private FComment comment;

    /**
     * Views of the top-level comment layout, shown when answerTo is empty.
     */
    @BindView(R.id.comment_layout)
    protected RelativeLayout commentLayout;
    @BindView(R.id.item_topic_detail_comment_icon)
    protected CustomEXImageView img;
    @BindView(R.id.item_topic_detail_comment_username)
    protected CustomFontTextView username;
    @BindView(R.id.item_topic_detail_comment_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_topic_detail_comment_comment)
    protected TextViewExpandableAnimation content;
    @BindView(R.id.item_topic_detail_comment_reply)
    protected CustomFontTextView reply;
    @BindView(R.id.item_topic_detail_comment_divider)
    protected View divider;

    /**
     * Views of the reply layout, shown when answerTo is non-empty.
     */
    @BindView(R.id.answer_layout)
    protected RelativeLayout answerLayout;
    @BindView(R.id.answer_item_topic_detail_comment_icon)
    protected CustomEXImageView answer_img;
    @BindView(R.id.answer_item_topic_detail_comment_username)
    protected CustomFontTextView answer_username;
    @BindView(R.id.answer_item_topic_detail_comment_time)
    protected CustomFontTextView answer_time;
    @BindView(R.id.answer_item_topic_detail_comment_comment)
    protected TextViewExpandableAnimation answer_content;
    @BindView(R.id.answer_item_topic_detail_comment_reply)
    protected View answer_reply;
    @BindView(R.id.answer_item_topic_detail_comment_divider)
    protected View answerDivider;

    /**
     * Decides whether answerDivider shows in reply mode; setData only reads it.
     */
    private boolean lastCommentIsReply = false;
    private List<IListShowData> list;

    public TopicDetailCommentHolder(Context context, List<IListShowData> list, View itemView) {
        // content is used right after this call, so the views must already be bound once the super
        // constructor returns.
        super(context, itemView);

        this.list = list;
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView stateView) {
                // The state label is reset to the "see all" text.
                stateView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateView, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   " + this);
                // The arrow turns to 90 degrees when the text is shrunk and to -90 when it is
                // expanded.
                content.getStateImg().setRotation(isShrink ? 90 : -90);
            }
        });
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                // Guarded because the state can change before any comment is bound.
                if (comment != null)
                    comment.setShrink(isShrink);
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FComment data) {
        this.comment = data;

        // getAdapterPosition can be RecyclerView.NO_POSITION (-1); that value shows the divider,
        // just like any position other than 0.
        int pos = getAdapterPosition();
        if (TextUtils.isEmpty(comment.getAnswerTo())) {
            // The first row (pos 0) hides its top divider; for example, pos 3 shows it.
            if (pos == 0)
                divider.setVisibility(View.GONE);
            else
                divider.setVisibility(View.VISIBLE);

            commentLayout.setVisibility(View.VISIBLE);
            answerLayout.setVisibility(View.GONE);

            reply.setVisibility(View.GONE);

            username.setText(comment.getNickName());
            reply.setVisibility(View.VISIBLE);
            time.setText(DateUtils.formatDate(DateUtils.getDataDate(comment), ""));
            content.setText(comment.getComment());
            // Restores the shrink state saved by the state listener, so a recycled view does not
            // keep a previous comment's expansion.
            content.resetState(comment.isShrink());

            // With no avatar URL img shows the circle avatar, not one left from an earlier bind.
            // Otherwise placeholder and error both fall back to the circle avatar, and the image is
            // cropped round.
            if (!TextUtils.isEmpty(comment.getAvatar())) {
                GlideUtil.getGlideWithAvatorDef(context, comment.getAvatar())
                        .error(R.mipmap.icon_circle_avatar)
                        .placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new GlideCircleTransform(context))
                        .into(img);
            } else {
                img.setImageResource(R.mipmap.icon_circle_avatar);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
            answerLayout.setVisibility(View.VISIBLE);

            // Reply rows show the spanned name text rather than the plain nickname.
            answer_username.setText(comment.getNameSpanned());
            answer_reply.setVisibility(View.GONE);

            if (lastCommentIsReply)
                answerDivider.setVisibility(View.VISIBLE);
            else
                answerDivider.setVisibility(View.GONE);
            answer_time.setText(DateUtils.formatDate(DateUtils.getDataDate(comment), ""));
            answer_content.setText(comment.getComment());
            // The reply text takes its starting state from the comment but registers no listener,
            // so toggles made here are not written back.
            answer_content.resetState(comment.isShrink());

            if (!TextUtils.isEmpty(comment.getAvatar())) {
                GlideUtil.getGlideWithAvatorDef(context, comment.getAvatar())
                        .error(R.mipmap.icon_circle_avatar)
                        .placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new GlideCircleTransform(context))
                        .into(answer_img);
            } else {
                answer_img.setImageResource(R.mipmap.icon_circle_avatar);
            }
        }
    }

    @OnClick({R.id.item_topic_detail_comment_reply})
    public void reply(View view) {
        // Nothing happens until a click handler is set; the tag is written before the callback so
        // the receiver can read the comment from itemView.
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, comment);
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

    @Override
    public TopicDetailCommentHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }

    @Override
    public void setItemMode(int viewType) {
        super.setItemMode(viewType);
        if (viewType == 0) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }
}
