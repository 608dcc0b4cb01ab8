package com.welmenia.scfocus.base;

/**
 * 详情与网页类页面的基类
 */
public abstract class BaseDetailActivity extends BaseActivity {
}
