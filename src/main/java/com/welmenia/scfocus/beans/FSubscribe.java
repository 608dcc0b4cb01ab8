/*
 * Holds one booked live show and whether it is still booked. getDataTime and getLiveTime return
 * the same field, so both readers see one start time.
 */
package com.welmenia.scfocus.beans;

import com.ruihang.generalibrary.utils.DateUtils;

/**
 * 我的预约：一场直播
 */
public class FSubscribe implements DateUtils.IDataTime {

    private String liveId;
    private String liveTitle;
    private String liveImage;
    private String liveTime;
    private String liveUrl;
    private boolean subscribe;

    public String getLiveId() {
        return liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    /**
     * The only mutable field, so a list row can flip the booking in place.
     */
    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public String getDataTime() {
        return liveTime;
    }
}
