/*
 * Holds one anchor post as plain fields: text, a video with its cover, an image list, publish
 * time, like state and a comment summary. The publish time is readable only through getDataTime,
 * which is the IDataTime method. Like state and count have setters, so a screen can update them in
 * place. The nested ContentComment carries the total count and a list of comments.
 */
package com.welmenia.scfocus.beans;

import com.ruihang.generalibrary.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主播的一条动态：文字、图片或视频、点赞与评论
 */
public class ADynamicsItem implements Serializable, DateUtils.IDataTime {

    private String dynamicId;
    private String anchorName;
    private String anchorAvatar;
    private String anchorInfoUrl;
    private String contentText;
    private String contentVideo;
    private String coverImage;
    /**
     * Null until filled, so check it before iterating.
     */
    private ArrayList<ContentImage> contentImage;
    private String pubTime;
    private boolean attitudesStatus;
    private int attitudesCount;
    private ContentComment contentComment;
    /**
     * Display flag that starts true. It is transient, so Java serialization skips it. A
     * Serializable class does not rerun its own field initializers when read back, so a
     * deserialized copy reads false, not true.
     */
    private transient boolean shrink = true;

    public String getDynamicId() {
        return dynamicId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorInfoUrl() {
        return anchorInfoUrl;
    }

    public String getContentText() {
        return contentText;
    }

    public String getContentVideo() {
        return contentVideo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public ArrayList<ContentImage> getContentImage() {
        return contentImage;
    }

    @Override
    public String getDataTime() {
        return pubTime;
    }

    public boolean getAttitudesStatus() {
        return attitudesStatus;
    }

    /**
     * The count setter does not touch this flag. When a like is toggled, callers must set both.
     */
    public void setAttitudesStatus(boolean attitudesStatus) {
        this.attitudesStatus = attitudesStatus;
    }

    public int getAttitudesCount() {
        return attitudesCount;
    }

    public void setAttitudesCount(int attitudesCount) {
        this.attitudesCount = attitudesCount;
    }

    public ContentComment getContentComment() {
        return contentComment;
    }

    public boolean isShrink() {
        return shrink;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }

    /**
     * 动态的评论：总数与最新几条
     */
    public static class ContentComment implements Serializable {

        /**
         * Total from the data, kept apart from commentList's size, so the two need not match.
         */
        private int commentCount;
        private ArrayList<FComment> commentList;

        public int getCommentCount() {
            return commentCount;
        }

        public ArrayList<FComment> getCommentList() {
            return commentList;
        }
    }
}
