package com.welmenia.scfocus.ui.fragment;

import com.welmenia.scfocus.application.Cache;

/**
 * 精选页：显示市州台时列出所选市州台的新闻，否则列出本栏目的新闻
 */
public class GreatestFragment extends NewsColumnFragment {

    @Override
    protected String getListUrl() {
        return Cache.getInstance().isCityShow() ? Cache.getInstance().getChoosedCityNewsUrl() : super.getListUrl();
    }

    public void setShowCityState(boolean show) {
        if (list != null) load(show ? Cache.getInstance().getChoosedCityNewsUrl() : column.getChannelUrl());
    }
}
