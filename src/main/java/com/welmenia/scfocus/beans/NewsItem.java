package com.welmenia.scfocus.beans;

import java.io.Serializable;

/**
 * 新闻条目
 */
public class NewsItem implements Serializable {

    private String newsId;
    private String newsTitle;
    private String newsUrl;
    private String newsImage;
    private int newsType;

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
}
