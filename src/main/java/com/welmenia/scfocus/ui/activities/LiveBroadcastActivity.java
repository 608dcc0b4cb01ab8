/*
 * Shows a screen that has only a title bar, reading 发起直播, on the shared title-only layout.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.ui.utils.TitleUtils;

/**
 * 直播
 */
public class LiveBroadcastActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("发起直播");
    }

    @Override
    protected void initInject() {
        // Supplies the title-only layout whose title bar TitleUtils fills in onCreate.
        setContentView(R.layout.activity_title_only);
    }
}
