/*
 * Base for detail and web screens that adds a share panel for a news item, using its title and
 * share link with no image.
 */
package com.welmenia.scfocus.base;

import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.welmenia.scfocus.beans.FNews;

/**
 * 详情与网页类页面的基类：登录（BaseActivity.toLogin，请求码 303）与分享
 */
public abstract class BaseDetailActivity extends BaseActivity {

    public void showShareFragment(FNews news, ShareFragment.OnShareFragmentClickListener listener) {
        safeShowDialog(ShareFragment.newInstance(news.getNewsTitle(), news.getNewsShareUrl(), null)
                .setOnShareFragmentClickListener(listener), "share");
    }
}
