package com.welmenia.scfocus.beans;

import java.io.Serializable;

/**
 * 分享的内容
 */
public class FNews implements Serializable {

    private String newsTitle;
    private String newsShareUrl;

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsShareUrl() {
        return newsShareUrl;
    }

    public void setNewsShareUrl(String newsShareUrl) {
        this.newsShareUrl = newsShareUrl;
    }
}
