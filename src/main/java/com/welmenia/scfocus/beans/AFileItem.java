package com.welmenia.scfocus.beans;

/**
 * 搜索结果中的主播，以新闻条目的标题与图片显示，地址为其主页
 */
public class AFileItem extends NewsItem {
}
