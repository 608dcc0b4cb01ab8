/*
 * Describes the splash image: link, name, image URL, show time and type. The link and the name are
 * write-only here. The show time and the type stay strings.
 */
package com.welmenia.scfocus.beans;

/**
 * 启动页图片（10 图片，11 动图）
 */
public class FPage {

    private String newsUrl;
    private String newsImageName;
    private String newsImage;
    /**
     * Text, not a number. Parsing it can fail on empty or non-numeric input, so guard the
     * conversion.
     */
    private String showTimeLength;
    /**
     * Compare with equals, not as a number.
     */
    private String newsType;

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setNewsImageName(String newsImageName) {
        this.newsImageName = newsImageName;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String getShowTimeLength() {
        return showTimeLength;
    }

    public void setShowTimeLength(String showTimeLength) {
        this.showTimeLength = showTimeLength;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }
}
