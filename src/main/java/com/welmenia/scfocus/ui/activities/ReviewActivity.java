/*
 * Lists past episodes of a programme. The ex_id intent extra and the owner name go to the network
 * adapter's getNewsArray, and the returned NewsItem list is shown in a vertical RecyclerView
 * through NewsListAdapter. listView is filled by ReviewActivity_ViewBinding from the
 * activity_look_back layout.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.NewsListAdapter;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.List;

/**
 * 节目往期：ex_id 为节目的 json 地址，列出各期，点击打开详情
 */
public class ReviewActivity extends BaseActivity {

    @BindView(R.id.look_back_list)
    protected RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(getString(R.string.review_title));
        listView.setLayoutManager(new LinearLayoutManager(this));
        // A missing ex_id extra gives null here, and it is passed on unchanged.
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), getIntent().getStringExtra("ex_id"),
                new AbsListNetCallback<NewsItem>(NewsItem.class) {
                    @Override
                    public void onSuc(List<NewsItem> data) {
                        // A null list leaves the RecyclerView without an adapter, so the screen
                        // stays empty and shows no message.
                        if (data != null) listView.setAdapter(new NewsListAdapter(ReviewActivity.this, data));
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                        // After the base callback's own error handling, a fixed toast tells the
                        // user the data could not be loaded.
                        toast("数据错误");
                    }
                });
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_look_back);
    }
}
