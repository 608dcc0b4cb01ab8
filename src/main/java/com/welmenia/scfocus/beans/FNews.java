/*
 * Holds one article's full details plus its like state, an optional vote and related items. Title
 * and share URL have setters, so the object can be adjusted when it is reused as share content.
 * The like count and state have setters so the page can update them in place. The vote list can be
 * replaced as a whole.
 */
package com.welmenia.scfocus.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻详情（sctv/news/ID.json），也是分享的内容
 */
public class FNews implements Serializable {

    private String newsTitle;
    private String newsShareUrl;
    private String newsId;
    private String newsSource;
    private String pubTime;
    /**
     * Ints default to 0, so a missing count and a real zero look the same.
     */
    private int clickCount;
    private String newsImage;
    private String newsContent;
    private String newsEditor;
    private String newsVideo;
    private String newsAudio;
    private int countDigg;
    /**
     * Changed independently of countDigg. When toggling, update both, or the state and the count
     * disagree.
     */
    private boolean isDigg;
    private String voteTitle;
    /**
     * Null unless filled, so check it before iterating.
     */
    private List<FVoteItem> voteList;
    /**
     * Null unless filled. Related entries reuse NewsItem and carry the same fields as feed items.
     */
    private List<NewsItem> relateList;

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

    public String getNewsId() {
        return newsId;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getNewsEditor() {
        return newsEditor;
    }

    public String getNewsVideo() {
        return newsVideo;
    }

    public String getNewsAudio() {
        return newsAudio;
    }

    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(int countDigg) {
        this.countDigg = countDigg;
    }

    public boolean isDigg() {
        return isDigg;
    }

    public void setDigg(boolean digg) {
        isDigg = digg;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public List<FVoteItem> getVoteList() {
        return voteList;
    }

    public void setVoteList(List<FVoteItem> voteList) {
        this.voteList = voteList;
    }

    public List<NewsItem> getRelateList() {
        return relateList;
    }
}
