package com.welmenia.scfocus.beans;

/**
 * 搜索结果中的专题，以新闻条目的标题、图片与地址显示并打开
 */
public class TopicItem extends NewsItem {
}
