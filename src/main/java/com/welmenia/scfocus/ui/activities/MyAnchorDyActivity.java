/*
 * Shows AnchorDynamicsFragment, created with newInstance(true), inside anchor_dy_container under
 * the anchor_my_dynamics title.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.ui.fragment.AnchorDynamicsFragment;
import com.welmenia.scfocus.ui.utils.TitleUtils;

/**
 * 我的动态：主播自己发布的动态，可删除
 */
public class MyAnchorDyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.anchor_my_dynamics);
        // Adds it only on a fresh start; after recreation the fragment manager restores the
        // fragment already in the container, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.anchor_dy_container, AnchorDynamicsFragment.newInstance(true)).commitNow();
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_anchor_dynamics);
    }
}
