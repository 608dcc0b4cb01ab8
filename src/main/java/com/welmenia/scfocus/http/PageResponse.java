/*
 * Keeps the paging and header details of a list reply whose data is an object. AbsListNetCallback
 * parses that whole object into PageData and wraps it here, while its list member becomes the
 * items.
 */
package com.welmenia.scfocus.http;

import com.welmenia.scfocus.beans.NewsItem;

import java.util.ArrayList;

/**
 * 分页列表应答中列表以外的内容
 */
public class PageResponse {

    /**
     * Filled by Gson from the same object as the list, so any field the reply lacks stays 0 or
     * null.
     */
    private final PageData data;

    PageResponse(PageData data) {
        this.data = data;
    }

    public PageData getData() {
        return data;
    }

    public static class PageData {

        private int pageAll;
        private int total;
        private String topImage;
        private String topTitle;
        private String specialId;
        private String sharedUrl;
        private ArrayList<NewsItem> subSpecialList;

        public int getPageAll() {
            return pageAll;
        }

        public int getTotal() {
            return total;
        }

        public String getTopImage() {
            return topImage;
        }

        public String getTopTitle() {
            return topTitle;
        }

        public String getSpecialId() {
            return specialId;
        }

        public String getSharedUrl() {
            return sharedUrl;
        }

        public ArrayList<NewsItem> getSubSpecialList() {
            return subSpecialList;
        }
    }
}
