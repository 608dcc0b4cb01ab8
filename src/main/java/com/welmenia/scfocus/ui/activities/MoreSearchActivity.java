/*
 * Shows search results of one kind for a keyword passed in by the caller, paged from the server
 * into a pull-to-refresh list. onCreate reads the keyword and the kind and closes at once if
 * either is missing; otherwise initView wires the list and starts the first load. Refresh resets
 * index to 0 and load-more increments it, and both call searchForPage. Its callback hands results
 * to setSeaechData and then calls onNetFinish to stop the spinners. A new keyword comes either
 * from Enter in the search box or from SpeakActivity, and either one leads back to a refresh.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.AFileItem;
import com.welmenia.scfocus.beans.LiveItem;
import com.welmenia.scfocus.beans.SearchResult;
import com.welmenia.scfocus.beans.TopicItem;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.MoreSearchResultAdapter;
import com.welmenia.scfocus.ui.util.IListShowData;
import com.welmenia.scfocus.ui.util.RBaseItemDecoration;
import com.welmenia.scfocus.ui.utils.KeyBoardUtils;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreSearchActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.can_content_view)
    protected RecyclerView search_result_list;
    @BindView(R.id.search_key_ct)
    protected CustomFontEditText search_ct;
    @BindView(R.id.search_result_no_result)
    protected CustomFontTextView no_result;
    @BindView(R.id.search_refresh)
    protected CanRefreshLayout refreshLayout;
    private LinearLayoutManager searchResultManager;
    private MoreSearchResultAdapter searchResultAdapter;
    /**
     * The current search term. Enter or a voice result replaces it, and every page request sends
     * it.
     */
    private String keyword;
    /**
     * index goes up by one per load-more (and back down when that load fails) and back to 0 on
     * refresh; count is the page size sent to the server.
     */
    private int index = 0;
    private int count = 10;
    /**
     * Read from "ex_type"; 0 means none was passed and makes onCreate finish. It sets both the
     * option sent to the server and which result list setSeaechData shows.
     */
    private int type = 0;//2--专题搜索 3--直播搜索 4--主播搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // Both extras are checked before initView, so a screen opened without a keyword or a type
        // closes before any request is made.
        keyword = getIntent().getStringExtra("ex_data");
        if (TextUtils.isEmpty(keyword)) {
            finish();
            return;
        }
        type = getIntent().getIntExtra("ex_type", 0);
        if (type==0) {
            finish();
            return;
        }
        initView();

    }

    private void initView() {
        search_ct.setText(keyword);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        searchResultManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        search_result_list.setLayoutManager(searchResultManager);
        search_result_list.addItemDecoration(new RBaseItemDecoration(0));
        search_result_list.setItemAnimator(new DefaultItemAnimator());
        search_ct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end of the text after every change, including the
                // setText that follows a voice result.
                if (s.length() > 0)
                    search_ct.setSelection(s.length());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Puts the layout into its refresh state, which leads to onRefresh and the first page
        // while index is still 0.
        refreshLayout.autoRefresh();
    }


    @Override
    protected void initInject() {
        setContentView(R.layout.activity_special_more_search);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.search_speak_ll, R.id.search_speak_iv, R.id.search_cancel,R.id.tv_type_menu})
    public void speakClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_speak_ll:
            case R.id.search_speak_iv:
                // Request code 0 is the one onActivityResult checks before it takes the spoken
                // keyword.
                startActivityForResult(new Intent(this, SpeakActivity.class), 0);
                break;
        }
    }


    @Override
    public void onLoadMore() {
        // A load-more that starts during a refresh is closed at once and leaves index unchanged,
        // so the refresh still sees index 0.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            index++;
            searchForPage(keyword);
        }
    }

    @Override
    public void onRefresh() {
        // Page 0 makes setSeaechData replace the adapter's data instead of appending to it.
        index = 0;
        searchForPage(keyword);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty "search_key" replaces the keyword; a cancelled or empty voice result
        // leaves the list as it is.
        if (requestCode == 0 && data != null) {
            String keyword = data.getStringExtra("search_key");
            if (!TextUtils.isEmpty(keyword)) {
                this.keyword = keyword;
                search_ct.setText(keyword);
                onRefresh();
            }
        }
    }

    private void searchForPage(final String keyword) {
        KeyBoardUtils.closeKeyboard(this);
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("keyword", keyword);
        arrayMap.put("siteNumber", "1");
        // index is sent as the page number and count as the page size.
        arrayMap.put("index", index);
        arrayMap.put("option", type);
        arrayMap.put("count", count);
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(getOwnerName(), arrayMap, new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult result) {
                // A null result hides the list and shows the no-result text; any non-null result
                // shows the list, even one whose lists are empty.
                if (result != null) {
                    JLog.e("=====search==" + result.toString());
                    no_result.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    setSeaechData(result);
                } else {
                    no_result.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);


                }
            }

            @Override
            public void onError(Throwable e, String message) {
                super.onError(e, message);
                // Undoes the load-more increment so the failed page is asked for again. For
                // example, page 2 fails, index drops to 1, and the next load-more asks for 2
                // again. A failed refresh keeps index at 0.
                if (index > 0)
                    index--;
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Stops whichever spinner started this request.
                onNetFinish();
            }
        });
    }

    /**
     * The two checks are separate, so one call can close a refresh indicator and a load-more
     * indicator together.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing())
            refreshLayout.refreshComplete();
        if (refreshLayout.isLoading())
            refreshLayout.loadMoreComplete();
    }

    /**
     * Only the list that matches the current type is used; the other two are ignored.
     */
    private void setSeaechData(SearchResult result) {
        List<TopicItem> specialData = result.getSpecialList();//专题
        List<LiveItem> liveData = result.getLiveList();//直播
        List<AFileItem> anchorData = result.getAnchorList();//主播
        List<IListShowData> listShowDatas = new ArrayList<>();
        if (type== 2) {//专题
            if (ListUtils.isListValued(specialData)) {
                // 10 equals count, so a full page turns load-more on and a short page turns it
                // off: 10 items allow another page, while 7 end paging. An empty or null list adds
                // nothing and leaves the load-more setting as it was.
                if (specialData.size() >= 10)
                    refreshLayout.setLoadMoreEnabled(true);
                else
                    refreshLayout.setLoadMoreEnabled(false);
                listShowDatas.addAll(specialData);
            }
        } else if (type == 3) {//直播
            if (ListUtils.isListValued(liveData)) {
                if (liveData.size() >= 10)
                    refreshLayout.setLoadMoreEnabled(true);
                else
                    refreshLayout.setLoadMoreEnabled(false);
                listShowDatas.addAll(liveData);
            }
        } else if (type==4) {//主播
            if (ListUtils.isListValued(anchorData)) {
                if (anchorData.size() >= 10)
                    refreshLayout.setLoadMoreEnabled(true);
                else
                    refreshLayout.setLoadMoreEnabled(false);
                listShowDatas.addAll(anchorData);
            }

        }
        // On page 0 the list is replaced, and the adapter is created the first time; on later
        // pages the new items are appended. A later page relies on the adapter already made for
        // page 0.
        if (index == 0) {
            if (searchResultAdapter == null) {
                searchResultAdapter = new MoreSearchResultAdapter(this, listShowDatas);
                search_result_list.setAdapter(searchResultAdapter);
            } else
                searchResultAdapter.setData(listShowDatas);
        } else {
            int size = searchResultAdapter.getItemCount();
            searchResultAdapter.addDatas(listShowDatas);
            // Redraws the item that was last before the append; for example, with 10 items shown
            // it refreshes position 9.
            if (size > 0)
                searchResultAdapter.notifyItemChanged(size - 1);

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Enter on key-down takes the box text as the new keyword. An empty text shows a toast
        // and returns false without passing the event on, keeping the keyword; otherwise a refresh
        // starts and the event continues.
        if (keyCode == KeyEvent.KEYCODE_ENTER && action == KeyEvent.ACTION_DOWN) {
            String text = search_ct.getText().toString();
            if (TextUtils.isEmpty(text)) {
                toast("搜索关键词不能为空");
                return false;
            } else {
                keyword = text;
                refreshLayout.autoRefresh();
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
