/*
 * Base list entry for articles and search hits: id, title, link, image, type, time, view type and
 * two row flags. LiveItem and AFileItem extend it. Every field but newsId has a setter, so a list
 * builder can rewrite an entry before showing it. subTopic and lastItem are plain flags that
 * nothing in this class reads.
 */
package com.welmenia.scfocus.beans;

import com.welmenia.scfocus.ui.util.IListShowData;

import java.io.Serializable;

/**
 * 新闻条目
 */
public class NewsItem implements Serializable, IListShowData {

    private String newsId;
    private String newsTitle;
    private String newsUrl;
    private String newsImage;
    /**
     * Int type code, 0 when unset.
     */
    private int newsType;
    /**
     * Not transient, unlike FComment's, so it goes with Java serialization.
     */
    private int viewType;
    private String pubTime;
    private boolean subTopic;
    /**
     * When rows are appended, clear it on the old last entry, or two rows carry it.
     */
    private boolean lastItem;

    public String getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public boolean isSubTopic() {
        return subTopic;
    }

    public void setSubTopic(boolean subTopic) {
        this.subTopic = subTopic;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
