/*
 * Wraps a list of ad entries, each holding its images and a show time.
 */
package com.welmenia.scfocus.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页广告
 */
public class AdPicItem {

    private List<ImageListItem> channel;

    public List<ImageListItem> getChannel() {
        return channel;
    }

    public static class ImageListItem {

        private ArrayList<ImageUr> imageList;
        /**
         * An int with no fixed unit here; it reads 0 when it was never set.
         */
        private int showTime;

        public ArrayList<ImageUr> getImageList() {
            return imageList;
        }

        public int getShowTime() {
            return showTime;
        }
    }
}
