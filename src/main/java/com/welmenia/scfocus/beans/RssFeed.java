package com.welmenia.scfocus.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * RSS 源：频道的标题与图片，条目为新闻（标题、链接、摘要、时间），全部在一页
 */
public class RssFeed extends FOrganDetail {

    private String title;

    public RssFeed() {
        setPageAll(1);
        setDynamicList(new ArrayList<NewsItem>());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NewsItem> getList() {
        return getDynamicList();
    }
}
