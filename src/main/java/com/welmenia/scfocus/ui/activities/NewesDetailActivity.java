package com.welmenia.scfocus.ui.activities;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseDetailActivity;
import com.welmenia.scfocus.ui.utils.TitleUtils;

/**
 * 新闻详情（ex_url），在详情页写好之前只有标题栏
 */
public class NewesDetailActivity extends BaseDetailActivity {

    @Override
    protected void initInject() {
        setContentView(R.layout.title_top);
        new TitleUtils(this);
    }
}
