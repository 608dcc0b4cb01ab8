/*
 * Loads the news of the column passed in the arguments under EX_COLUMN and shows it, with an empty
 * label when there is nothing. Views are bound and the column is read in onCreateView, and the
 * first load starts in onViewCreated. Subclasses may override getListUrl and load to change the
 * source. The adapter is built on the first success and refilled on later ones.
 */
package com.welmenia.scfocus.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.utils.ListUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.FocusColumn;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.NewsListAdapter;

import java.util.List;

/**
 * 栏目新闻列表：取栏目地址下的新闻，点击打开详情
 */
public class NewsColumnFragment extends ColumnBaseFragment {

    /**
     * Argument key for the FocusColumn, which must be set before the view is created.
     */
    public static final String EX_COLUMN = "ex_column";

    @BindView(R.id.news_column_list)
    protected RecyclerView list;
    @BindView(R.id.news_column_empty)
    protected TextView empty;
    protected FocusColumn column;
    private NewsListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_column, container, false);
        ButterKnife.bind(this, view);
        // Requires arguments that hold a serialized FocusColumn under EX_COLUMN.
        column = (FocusColumn) getArguments().getSerializable(EX_COLUMN);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after binding and after column is read, since both happen in onCreateView.
        load(getListUrl());
    }

    protected String getListUrl() {
        return column.getChannelUrl();
    }

    protected void load(String url) {
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), url, new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onSuc(List<NewsItem> data) {
                // Skips the update when the bound list is no longer there.
                if (list == null) return;
                // Shows the empty label for a null or empty list and hides it otherwise.
                empty.setVisibility(ListUtils.isListValued(data) ? View.GONE : View.VISIBLE);
                // One adapter per fragment. Later loads, including those from a switched source,
                // replace its data.
                if (adapter == null) {
                    adapter = new NewsListAdapter(getContext(), data);
                    list.setAdapter(adapter);
                } else {
                    adapter.setData(data);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // Guarded because the view may be gone by the time the request fails.
                if (empty != null) empty.setVisibility(View.VISIBLE);
            }
        });
    }
}
