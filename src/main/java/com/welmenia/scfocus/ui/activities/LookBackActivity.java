/*
 * Fetches the programme list at the ex_url extra and shows it through ProgrammeAdapter. Every item
 * gets a view type before the adapter is built: items with a programme type become row type 0, the
 * rest type 1. An empty or null response leaves the list without an adapter, and a failed request
 * shows a toast.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.ruihang.generalibrary.utils.ListUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FProgramme;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.ProgrammeAdapter;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.List;

/**
 * 回看：ex_url 给出的节目，有类别的为推荐节目行，其余为栏目行；点击进入该节目的往期（ReviewActivity）
 */
public class LookBackActivity extends BaseActivity {

    @BindView(R.id.look_back_list)
    protected RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.look_back_title);
        // The layout manager is set up front; the adapter arrives only with the response.
        listView.setLayoutManager(new LinearLayoutManager(this));
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), getIntent().getStringExtra("ex_url"),
                new AbsListNetCallback<FProgramme>(FProgramme.class) {
                    @Override
                    public void onSuc(List<FProgramme> data) {
                        // An empty result shows nothing, not even a message.
                        if (!ListUtils.isListValued(data)) return;
                        // For example, a non-empty programType gives 0, and an empty or null one
                        // gives 1.
                        for (FProgramme item : data) item.setViewType(TextUtils.isEmpty(item.getProgramType()) ? 1 : 0);
                        listView.setAdapter(new ProgrammeAdapter(LookBackActivity.this, data));
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        // Keeps the base callback's error handling before showing the toast.
                        super.onError(ex, errorMsg);
                        toast("数据错误");
                    }
                });
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_look_back);
    }
}
