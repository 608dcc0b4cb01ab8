/*
 * Adds only the live start time; title, image and link come from NewsItem.
 */
package com.welmenia.scfocus.beans;

/**
 * 搜索结果中的直播，以新闻条目的标题、图片与地址显示，带开始时间打开直播页
 */
public class LiveItem extends NewsItem {

    private String liveTime;

    public String getLiveTime() {
        return liveTime;
    }
}
