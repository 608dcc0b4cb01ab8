/*
 * Read-only message with title, body and time as strings, and no setters.
 */
package com.welmenia.scfocus.beans;

/**
 * 消息中心的一条消息
 */
public class FMessage {

    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
