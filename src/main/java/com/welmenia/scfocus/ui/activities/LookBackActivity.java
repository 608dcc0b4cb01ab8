package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ruihang.generalibrary.utils.ListUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FLookBack;
import com.welmenia.scfocus.beans.FProgramme;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.ProgrammeAdapter;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回看：ex_url 给出的推荐节目与栏目，点击进入该节目的往期（ReviewActivity）
 */
public class LookBackActivity extends BaseActivity {

    @BindView(R.id.look_back_list)
    protected RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.look_back_title);
        listView.setLayoutManager(new LinearLayoutManager(this));
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), getIntent().getStringExtra("ex_url"),
                new AbsNetCallBack<FLookBack>(FLookBack.class) {
                    @Override
                    public void onSuc(FLookBack data) {
                        if (data == null) return;
                        List<FProgramme> list = new ArrayList<>();
                        addAll(list, data.getRecommendList(), 0);
                        addAll(list, data.getColumnList(), 1);
                        listView.setAdapter(new ProgrammeAdapter(LookBackActivity.this, list));
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                        toast("数据错误");
                    }
                });
    }

    private static void addAll(List<FProgramme> list, List<FProgramme> items, int viewType) {
        if (!ListUtils.isListValued(items)) return;
        for (FProgramme item : items) item.setViewType(viewType);
        list.addAll(items);
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_look_back);
    }
}
