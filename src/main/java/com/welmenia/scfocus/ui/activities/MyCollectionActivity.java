package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FCollect;
import com.welmenia.scfocus.ui.adapter.TwoLineAdapter;
import com.welmenia.scfocus.ui.utils.CollectionUtils;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：本机收藏的新闻
 */
public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.title_list)
    protected RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("我的收藏");
        List<String[]> rows = new ArrayList<>();
        for (FCollect collect : CollectionUtils.getInstance().getCollections()) {
            rows.add(new String[]{collect.getTitle(), collect.getTime()});
        }
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new TwoLineAdapter(rows));
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_title_list);
        ButterKnife.bind(this);
    }
}
