/*
 * Holds one page of a station's home: its logo, the total page count and that page's items. Every
 * field is settable, which RssFeed uses to fill it.
 */
package com.welmenia.scfocus.beans;

import java.util.List;

/**
 * 市州台（机构）主页：台标、动态列表与总页数
 */
public class FOrganDetail {

    private String institutionImage;
    /**
     * Total page count, 0 when unset. RssFeed fixes it at 1.
     */
    private int pageAll;
    private List<NewsItem> dynamicList;

    public String getInstitutionImage() {
        return institutionImage;
    }

    public void setInstitutionImage(String institutionImage) {
        this.institutionImage = institutionImage;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public List<NewsItem> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<NewsItem> dynamicList) {
        this.dynamicList = dynamicList;
    }
}
