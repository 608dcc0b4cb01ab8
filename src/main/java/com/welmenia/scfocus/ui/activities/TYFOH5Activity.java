/*
 * Shows the web page named by the html_url extra in BaseIntegralWebActivity's web view. This class
 * supplies the layout and the ids of the web view and of its load-error view.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.ui.utils.TitleUtils;

/**
 * 以网页展示的商品与服务，html_url 为网页地址
 */
public class TYFOH5Activity extends BaseIntegralWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TitleUtils is constructed without a title text being set.
        new TitleUtils(this);
        // If html_url is absent, getStringExtra yields null and loadUrl receives it as is.
        loadUrl(getIntent().getStringExtra("html_url"));
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_service_h5);
    }

    @Override
    protected int getErrorViewId() {
        return R.id.load_error;
    }

    @Override
    protected int getWevViewId() {
        return R.id.webView_h5;
    }
}
