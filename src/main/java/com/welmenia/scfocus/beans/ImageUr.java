/*
 * Holds an image URL and a list of link holders. The nested NewsUrl wraps a single link string.
 */
package com.welmenia.scfocus.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 图片地址，启动页广告还带有新闻地址
 */
public class ImageUr implements Serializable {

    private String imageUrl;
    /**
     * Null until filled, so check it before reading the first link.
     */
    private List<NewsUrl> newsUrlList;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<NewsUrl> getNewsUrlList() {
        return newsUrlList;
    }

    public static class NewsUrl implements Serializable {

        private String newsUrl;

        public String getNewsUrl() {
            return newsUrl;
        }
    }
}
