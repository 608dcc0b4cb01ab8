package com.welmenia.scfocus.beans;

/**
 * 搜索结果中的主播，以新闻条目的标题、图片与地址显示并打开
 */
public class AFileItem extends NewsItem {
}
