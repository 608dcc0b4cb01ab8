package com.welmenia.scfocus.http;

/**
 * 分页列表应答中列表以外的内容
 */
public class PageResponse {

    private final PageData data;

    PageResponse(PageData data) {
        this.data = data;
    }

    public PageData getData() {
        return data;
    }

    public static class PageData {

        private int pageAll;

        public int getPageAll() {
            return pageAll;
        }
    }
}
