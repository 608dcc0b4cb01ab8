/*
 * One topic a submission can be tagged with, as an id and display text filled from JSON.
 */
package com.welmenia.scfocus.beans;

/**
 * 投稿可选的话题
 */
public class TopicContent {

    private String id;
    private String topicContent;

    public String getId() {
        return id;
    }

    public String getTopicContent() {
        return topicContent;
    }
}
