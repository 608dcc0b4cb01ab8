/* Stand-in for PictureSelector's LocalMedia (the served releases are AndroidX and differ from these calls): one
   picked picture, video or audio file. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String pictureType;
    private long duration;
    private int width;
    private int height;

    public LocalMedia() {
    }

    public LocalMedia(String path, String compressPath, String pictureType) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public LocalMedia(String path, String pictureType, int width, int height) {
        this(path, null, pictureType);
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    /**
     * No constructor or setter here fills duration, so this stub always returns 0, whereas the
     * library records a video's length when it is picked.
     */
    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "LocalMedia{" + path + ", " + pictureType + ", " + width + "x" + height + "}";
    }
}
