/*
 * Has no layout of its own. It opens MainActivity at once and finishes, forwarding ex_type and
 * ex_data when the launching intent carries ex_type.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.welmenia.scfocus.base.BaseActivity;

/**
 * 启动广告页：带着启动页给的跳转（ex_type / ex_data）转到首页
 */
public class SplashAdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = new Intent(this, MainActivity.class);
        // ex_data is copied only together with ex_type; an intent that has ex_data but no ex_type
        // passes neither on.
        if (getIntent().hasExtra("ex_type")) {
            i.putExtra("ex_type", getIntent().getIntExtra("ex_type", -1));
            i.putExtra("ex_data", getIntent().getSerializableExtra("ex_data"));
        }
        startActivity(i);
        // Finishing removes this screen, so pressing back in MainActivity does not return here.
        finish();
    }

    @Override
    protected void initInject() {
    }
}
