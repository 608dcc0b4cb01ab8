/*
 * Holds one post image. Only the URL has a getter; width and height can be set but not read here.
 */
package com.welmenia.scfocus.beans;

import java.io.Serializable;

/**
 * 动态中的图片：地址与宽高（上传前为本地路径）
 */
public class ContentImage implements Serializable {

    /**
     * Can hold a local file path, so callers must not assume it is a network URL.
     */
    private String imageUrl;
    private int width;
    private int height;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
