/*
 * Holds one bookmarked entry, and every field is settable, so an entry can be built up before it
 * is saved. Media length, label and share URL have setters but no getters. Those setters line up
 * with FTopic's getters of the same names.
 */
package com.welmenia.scfocus.beans;

import java.io.Serializable;

/**
 * 收藏条目（dataType：1 新闻，4 专题）
 */
public class FCollect implements Serializable {

    private String id;
    private String url;
    private String title;
    private String img;
    private String time;
    /**
     * Unset reads 0, which is neither the news code nor the topic code.
     */
    private int dataType;
    private String newsMediaLength;
    /**
     * Spelled the same as in FTopic. Keep the two in step if either is renamed.
     */
    private String lable;
    /**
     * Write-only here, like newsMediaLength and lable.
     */
    private String sharedUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setNewsMediaLength(String newsMediaLength) {
        this.newsMediaLength = newsMediaLength;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }
}
