/*
 * News list that can switch to the selected city station's feed. getListUrl picks the source, load
 * remembers the last requested url, and onResume reloads when the current source differs, for
 * example after another city was chosen elsewhere.
 */
package com.welmenia.scfocus.ui.fragment;

import android.text.TextUtils;

import com.welmenia.scfocus.application.Cache;

/**
 * 精选页：显示市州台时列出所选市州台的新闻，否则列出本栏目的新闻；回到本页时所选市州台变了就重新加载
 */
public class GreatestFragment extends NewsColumnFragment {

    /**
     * Last url passed to load, compared with the current source on resume.
     */
    private String loadedUrl;

    @Override
    protected String getListUrl() {
        return Cache.getInstance().isCityShow() ? Cache.getInstance().getChoosedCityNewsUrl() : super.getListUrl();
    }

    @Override
    protected void load(String url) {
        loadedUrl = url;
        super.load(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null list means the view does not exist yet. TextUtils.equals also treats a null
        // loadedUrl safely.
        if (list != null && !TextUtils.equals(loadedUrl, getListUrl())) load(getListUrl());
    }

    public void setShowCityState(boolean show) {
        if (list != null) load(show ? Cache.getInstance().getChoosedCityNewsUrl() : column.getChannelUrl());
    }
}
