/*
 * Reuses the full news detail screen and then hides its voice-reading button and its click-count
 * text.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.welmenia.scfocus.R;

/**
 * 市州台新闻详情（ex_url）：同新闻详情，没有点赞、阅读数与语音播报
 */
public class CountyNewsDetailActivity extends NewesDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding has to come after super.onCreate, which sets up the layout; the parent still
        // fills these views later, but they stay gone.
        findViewById(R.id.news_voice_play_layout).setVisibility(View.GONE);
        findViewById(R.id.newes_detail_click_count).setVisibility(View.GONE);
    }
}
