/*
 * Holds one replay programme for a list. It carries descriptive strings, a link, an image, a type
 * and the newest episode as a NewsItem. viewType is the only writable field, set by whatever
 * builds the list.
 */
package com.welmenia.scfocus.beans;

import com.welmenia.scfocus.ui.util.IListShowData;

import java.io.Serializable;

/**
 * 回看节目（栏目），programme 为其最新一期
 */
public class FProgramme implements Serializable, IListShowData {

    private String programTitle;
    /**
     * Counts are strings, so they are shown as given and need parsing before any arithmetic.
     */
    private String programTotal;
    private String playAmount;
    private String programIntro;
    private String updateInfo;
    /**
     * Null unless filled; check it before reading the episode's fields.
     */
    private NewsItem programme;
    private String contentUrl;
    private String programImage;
    private String programType;
    /**
     * Not transient, unlike FComment's, so Java serialization keeps it with the rest.
     */
    private int viewType;

    public String getProgramTitle() {
        return programTitle;
    }

    public String getProgramTotal() {
        return programTotal;
    }

    public String getPlayAmount() {
        return playAmount;
    }

    public String getProgramIntro() {
        return programIntro;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public NewsItem getProgramme() {
        return programme;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getProgramImage() {
        return programImage;
    }

    public String getProgramType() {
        return programType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
