/*
 * Holds one room update: time, text, an image list and a video URL, all read-only. The time is
 * readable only through getDataTime.
 */
package com.welmenia.scfocus.beans;

import com.ruihang.generalibrary.utils.DateUtils;

import java.util.List;

/**
 * 直播间的一条图文动态
 */
public class LiveRoomDynamic implements DateUtils.IDataTime {

    private String time;
    private String content;
    /**
     * Null until filled; check it before iterating.
     */
    private List<ImageUr> images;
    private String video;

    @Override
    public String getDataTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public List<ImageUr> getImages() {
        return images;
    }

    public String getVideo() {
        return video;
    }
}
