/*
 * Shows the redemption record screen, a title-only layout whose title text is set to the
 * convert_record string.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.ui.utils.TitleUtils;

/**
 * 兑换记录
 */
public class RedemptionRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.convert_record);
    }

    @Override
    protected void initInject() {
        // Plain setContentView with no view binding, so this screen has no bound fields.
        setContentView(R.layout.activity_title_only);
    }
}
