/*
 * Holds a topic header: id, image, title, share URL, time, media length and label, plus the
 * viewType from IListShowData. Id, image, title and share URL are settable, and the other three
 * strings are read-only. Its getters match FCollect's setters, so a header can be copied into a
 * bookmark field by field.
 */
package com.welmenia.scfocus.beans;

import com.welmenia.scfocus.ui.util.IListShowData;

/**
 * 专题页头：题图、标题与分享地址
 */
public class FTopic implements IListShowData {

    private String specialId;
    private String topImage;
    private String topTitle;
    private String sharedUrl;
    private String pubTime;
    private String newsMediaLength;
    /**
     * Spelled the same as in FCollect; keep the two in step.
     */
    private String lable;
    /**
     * Not transient, and 0 until set.
     */
    private int viewType;

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getNewsMediaLength() {
        return newsMediaLength;
    }

    public String getLable() {
        return lable;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
