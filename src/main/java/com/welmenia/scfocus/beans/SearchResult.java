/*
 * Holds search hits split into news, topics, live shows and anchors, and any list may be null.
 * toString reports only each list's size, counting null as 0.
 */
package com.welmenia.scfocus.beans;

import java.util.List;

/**
 * 全文搜索结果，按类别分列
 */
public class SearchResult {

    private List<NewsItem> newsList;
    private List<TopicItem> specialList;
    private List<LiveItem> liveList;
    private List<AFileItem> anchorList;

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public List<TopicItem> getSpecialList() {
        return specialList;
    }

    public List<LiveItem> getLiveList() {
        return liveList;
    }

    public List<AFileItem> getAnchorList() {
        return anchorList;
    }

    @Override
    public String toString() {
        return "SearchResult{news=" + size(newsList) + ", special=" + size(specialList) + ", live=" + size(liveList)
                + ", anchor=" + size(anchorList) + "}";
    }

    /**
     * A null list counts as 0. For example, three news hits with the other lists null print
     * news=3, special=0, live=0, anchor=0.
     */
    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
