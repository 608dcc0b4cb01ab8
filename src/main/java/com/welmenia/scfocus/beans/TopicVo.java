/*
 * One page of the topic list; pageAll is the total number of pages the server reports.
 */
package com.welmenia.scfocus.beans;

import java.util.List;

/**
 * 话题列表的一页
 */
public class TopicVo {

    private int pageAll;
    private List<TopicContent> topicList;

    public int getPageAll() {
        return pageAll;
    }

    public List<TopicContent> getTopicList() {
        return topicList;
    }
}
