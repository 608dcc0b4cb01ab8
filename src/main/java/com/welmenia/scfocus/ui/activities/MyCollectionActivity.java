/*
 * Reads the collections stored on the device through CollectionUtils and shows them as news rows.
 * Each FCollect is copied into a new NewsItem with its title, image, URL and data type, so
 * NewsListAdapter can show it like any news item.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FCollect;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.ui.adapter.NewsListAdapter;
import com.welmenia.scfocus.ui.utils.CollectionUtils;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：本机收藏的新闻与专题，点击打开所收藏的页面
 */
public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.title_list)
    protected RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("我的收藏");
        List<NewsItem> rows = new ArrayList<>();
        // Rows follow the order CollectionUtils returns; the list is read once, so changes made
        // elsewhere appear only when the screen is reopened.
        for (FCollect collect : CollectionUtils.getInstance().getCollections()) {
            NewsItem item = new NewsItem();
            item.setNewsTitle(collect.getTitle());
            item.setNewsImage(collect.getImg());
            item.setNewsUrl(collect.getUrl());
            // The stored data type travels as the news type; NewesDetailActivity saves 1 for news
            // articles.
            item.setNewsType(collect.getDataType());
            rows.add(item);
        }
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new NewsListAdapter(this, rows));
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_title_list);
        // The content view must be set before bind, which looks up title_list inside it.
        ButterKnife.bind(this);
    }
}
