/*
 * Reuses FOrganDetail for a feed. The constructor sets one page and an empty list, so getList is
 * not null unless it is replaced.
 */
package com.welmenia.scfocus.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * RSS 源：频道的图片，条目为新闻（标题、链接、时间），全部在一页
 */
public class RssFeed extends FOrganDetail {

    public RssFeed() {
        setPageAll(1);
        // Starts empty so that items can be appended directly.
        setDynamicList(new ArrayList<NewsItem>());
    }

    public List<NewsItem> getList() {
        return getDynamicList();
    }
}
