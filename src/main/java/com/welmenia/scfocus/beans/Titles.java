/*
 * Section header row for mixed lists. dateString is its text, and getViewType returns whatever
 * viewType the code building the list set, so the list can tell this row apart from the others.
 */
package com.welmenia.scfocus.beans;

import com.welmenia.scfocus.ui.util.IListShowData;

/**
 * 列表中的分段标题
 */
public class Titles implements IListShowData {

    private String dateString;
    private int viewType;

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
