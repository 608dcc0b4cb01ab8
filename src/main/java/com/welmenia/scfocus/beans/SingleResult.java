/*
 * Reply body for calls that only report success, which can also carry uploaded image addresses, a
 * video address and a comment count. Fields absent from the reply stay false, null or 0.
 */
package com.welmenia.scfocus.beans;

import com.google.gson.JsonArray;

/**
 * 只带成功与否的应答；上传时带回图片（[{"imageUrl":..}]）或视频地址
 */
public class SingleResult {

    private boolean success;
    private JsonArray images;
    private String videoUrl;
    private int commentCount;

    public boolean isSuccess() {
        return success;
    }

    public JsonArray getImages() {
        return images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
