/*
 * Holds one user report with its text, topic and type, place, images or a video with cover, likes,
 * comments and a saved playback position. The static getTypeStrRes maps the 1-based type to a
 * string resource. Any out-of-range type falls back to the first resource. Like state, like count
 * and playback position are the only writable fields.
 */
package com.welmenia.scfocus.beans;

import com.ruihang.generalibrary.utils.DateUtils;
import com.welmenia.scfocus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条报料（投稿）：文字、话题、图片或视频、点赞与评论
 */
public class FRebellion implements Serializable, DateUtils.IDataTime {

    /**
     * Order equals type order: entry k-1 labels type k. Inserting an entry in the middle renumbers
     * every later type.
     */
    private static final int[] TYPE_STR = {R.string.rebllion_type_one, R.string.rebllion_type_two,
            R.string.rebllion_type_three, R.string.rebllion_type_four, R.string.rebllion_type_five};

    private String infoId;
    private String userName;
    private String userAvator;
    private String topic;
    private String discloseText;
    private int discloseType;
    private String pubTime;
    private String location;
    private String baoType;
    private String note;
    private String discloseVideo;
    private String coverImage;
    private List<ImageUr> discloseImage;
    /**
     * Changed independently of countDigg. Update both when toggling.
     */
    private boolean isDigg;
    private int countDigg;
    /**
     * Kept apart from commentList's size, so the two need not match.
     */
    private int countComment;
    private ArrayList<FComment> commentList;
    /**
     * Saved playback position, 0 until set. It is not transient, so it goes with Java
     * serialization.
     */
    private int playedPos;

    /**
     * 爆料类型（1 到 5）的名称
     */
    public static int getTypeStrRes(int discloseType) {
        // The range check keeps bad types from indexing past the array. Type 3 gives the third
        // label, while 0, -1 or 6 all give the first.
        return discloseType >= 1 && discloseType <= TYPE_STR.length ? TYPE_STR[discloseType - 1] : TYPE_STR[0];
    }

    public String getInfoId() {
        return infoId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public String getTopic() {
        return topic;
    }

    public String getDiscloseText() {
        return discloseText;
    }

    public int getDiscloseType() {
        return discloseType;
    }

    public String getPubTime() {
        return pubTime;
    }

    @Override
    public String getDataTime() {
        return pubTime;
    }

    public String getLocation() {
        return location;
    }

    public String getBaoType() {
        return baoType;
    }

    public String getNote() {
        return note;
    }

    public String getDiscloseVideo() {
        return discloseVideo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public List<ImageUr> getDiscloseImage() {
        return discloseImage;
    }

    public boolean getIsDigg() {
        return isDigg;
    }

    public void setIsDigg(boolean isDigg) {
        this.isDigg = isDigg;
    }

    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(int countDigg) {
        this.countDigg = countDigg;
    }

    public int getCountComment() {
        return countComment;
    }

    public ArrayList<FComment> getCommentList() {
        return commentList;
    }

    public int getPlayedPos() {
        return playedPos;
    }

    public void setPlayedPos(int playedPos) {
        this.playedPos = playedPos;
    }
}
