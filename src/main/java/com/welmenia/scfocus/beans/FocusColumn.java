/*
 * Holds one home channel: numeric id, name, type, URL, a choice flag, and an image and live URL.
 * Only choice is writable, so a channel picker can toggle it in place.
 */
package com.welmenia.scfocus.beans;

import java.io.Serializable;

/**
 * 首页栏目（频道）
 */
public class FocusColumn implements Serializable {

    private int channelId;
    private String channelName;
    private String channelType;
    private String channelUrl;
    /**
     * False until set. Because the class is Serializable, a toggled value goes with the object.
     */
    private boolean choice;
    private String channelImage;
    private String liveUrl;

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    /**
     * 电视栏目中各频道的封面与直播地址
     */
    public String getChannelImage() {
        return channelImage;
    }

    public String getLiveUrl() {
        return liveUrl;
    }
}
