package com.welmenia.scfocus.ui.activities;

/**
 * 市州台主页：标题为台名（ex_title），列出 ex_url 下该台的新闻
 */
public class CityStaHomepageActivity extends ReviewActivity {

    @Override
    protected String getListTitle() {
        return getIntent().getStringExtra("ex_title");
    }

    @Override
    protected String getListUrl() {
        return getIntent().getStringExtra("ex_url");
    }
}
