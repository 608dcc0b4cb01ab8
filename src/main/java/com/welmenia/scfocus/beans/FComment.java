/*
 * Holds one comment and renders it as a Spanned line. The line is the author, then an optional
 * grey reply marker and target name, then the text. Both span getters build the name through
 * nameHtml, so a reply and a top-level comment differ only in whether answerTo is empty. viewType
 * and shrink are transient display state set per row.
 */
package com.welmenia.scfocus.beans;

import android.text.Html;
import android.text.TextUtils;

import com.ruihang.generalibrary.utils.DateUtils;
import com.welmenia.scfocus.ui.util.IListShowData;

import java.io.Serializable;

/**
 * 评论；answerTo 为所回复评论的作者昵称，answerToCommentId 为其评论 id，顶层评论两者为空
 */
public class FComment implements Serializable, IListShowData, DateUtils.IDataTime {

    private String commentId;
    private String nickName;
    private String avatar;
    private String comment;
    private String commentTime;
    private String answerTo;
    private String answerToCommentId;
    /**
     * Transient, so Java serialization drops it, and a read-back copy holds 0 until it is set
     * again.
     */
    private transient int viewType;
    /**
     * Starts true, but a Java-deserialized copy reads false, because initializers of a
     * Serializable class do not rerun.
     */
    private transient boolean shrink = true;

    public String getCommentId() {
        return commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getAnswerTo() {
        return answerTo;
    }

    public String getAnswerToCommentId() {
        return answerToCommentId;
    }

    /**
     * 回复显示为 “昵称 回复 被回复者”
     */
    public CharSequence getNameSpanned() {
        // Parses the HTML again on every call; nothing is cached.
        return Html.fromHtml(nameHtml());
    }

    /**
     * 整行 “昵称 [回复 被回复者] : 内容”
     */
    public CharSequence getCommentSpanned() {
        // The text is escaped before joining, so a comment such as a<b shows literally instead of
        // opening a tag. A null comment yields only the name and the colon.
        return Html.fromHtml(nameHtml() + " : " + TextUtils.htmlEncode(comment == null ? "" : comment));
    }

    private String nameHtml() {
        // A null nickname becomes empty. Escaping keeps < or & in a name from being read as
        // markup.
        String name = TextUtils.htmlEncode(nickName == null ? "" : nickName);
        // answerTo is escaped only on the reply branch, where isEmpty has already ruled out null.
        return TextUtils.isEmpty(answerTo) ? name : name + " <font color=\"#999999\">回复</font> " + TextUtils.htmlEncode(answerTo);
    }

    @Override
    public String getDataTime() {
        return commentTime;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isShrink() {
        return shrink;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }
}
