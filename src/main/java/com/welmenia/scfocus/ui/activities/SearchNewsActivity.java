/*
 * Runs a full-text search for a keyword and shows the results grouped by category. The keyword is
 * either typed into the edit box and sent with Enter, or returned by SpeakActivity. search hides
 * the notes panel, shows the results panel with a "searching" status, and sends a request with
 * fixed paging values. The callback flattens the result into one list in which each non-empty
 * group of news, specials, live and anchor items comes after a Category header row of type 1 to 4.
 * The single MoreSearchResultAdapter is created on the first response, and later searches only
 * replace its data.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.SearchResult;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.MoreSearchResultAdapter;
import com.welmenia.scfocus.ui.util.IListShowData;
import com.welmenia.scfocus.ui.utils.KeyBoardUtils;
import com.welmenia.scfocus.ui.widget.MyStellarMap;
import com.welmenia.scfocus.ui.widget.RecyclerViewEx;
import com.welmenia.scfocus.ui.widget.VoiceLongPressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：关键词（输入或语音）做全文搜索，结果按新闻、专题、直播、主播分类显示
 */
public class SearchNewsActivity extends BaseActivity {

    @BindView(R.id.search_notes_layout)
    protected LinearLayout search_note;
    @BindView(R.id.search_news_layout)
    protected LinearLayout search_news;
    @BindView(R.id.news_list)
    protected RecyclerViewEx newsListView;
    @BindView(R.id.search_key_ct)
    protected CustomFontEditText search_ct;
    @BindView(R.id.search_notes)
    protected CustomFontTextView searchNotes;
    @BindView(R.id.search_status_txt)
    protected CustomFontTextView searchStatusTxt;
    @BindView(R.id.stellar_map)
    protected MyStellarMap stellarMap;
    @BindView(R.id.voice_bg)
    protected ImageView voiceBg;
    @BindView(R.id.voice_search)
    protected VoiceLongPressView voiceLongPress;
    /**
     * Null until the first successful response; later responses call setData on it instead of
     * building a new adapter.
     */
    private MoreSearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsListView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_search_news);
    }

    @OnClick({R.id.voice_search, R.id.search_cancel})
    public void speakClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.voice_search:
                // Request code 0 is the value onActivityResult checks to pick up the spoken
                // keyword.
                startActivityForResult(new Intent(this, SpeakActivity.class), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: any returned intent with a non-empty search_key starts a
        // search, whatever the result code.
        if (requestCode == 0 && data != null) {
            String keyword = data.getStringExtra("search_key");
            if (!TextUtils.isEmpty(keyword)) {
                // The keyword is copied into the edit box, so a later Enter press, which reads the
                // box, searches for it again.
                search_ct.setText(keyword);
                search(keyword);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down half of Enter triggers a search, so one press does not search twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword = search_ct.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                toast("搜索关键词不能为空");
                // Skipping the super call keeps the empty Enter press from reaching the views, and
                // false reports it as unhandled.
                return false;
            }
            search(keyword);
        }
        // After a search starts, the Enter event still goes through the normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    private void search(final String keyword) {
        KeyBoardUtils.closeKeyboard(this);
        search_note.setVisibility(View.GONE);
        search_news.setVisibility(View.VISIBLE);
        searchStatusTxt.setVisibility(View.VISIBLE);
        searchStatusTxt.setText(R.string.search_searching);
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("keyword", keyword);
        // Every search sends index 0 and count 10 with option 0 on site number 1, so it asks only
        // for the first ten results.
        arrayMap.put("siteNumber", "1");
        arrayMap.put("index", 0);
        arrayMap.put("option", 0);
        arrayMap.put("count", 10);
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(getOwnerName(), arrayMap, new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult result) {
                List<IListShowData> list = new ArrayList<>();
                if (result != null) {
                    add(list, "新闻", 1, keyword, result.getNewsList());
                    add(list, "专题", 2, keyword, result.getSpecialList());
                    add(list, "直播", 3, keyword, result.getLiveList());
                    add(list, "主播", 4, keyword, result.getAnchorList());
                }
                // The status text switches to the no-result message in every case, but it stays
                // visible only when the flattened list is empty; otherwise the list takes its
                // place.
                searchStatusTxt.setText(R.string.search_no_result);
                searchStatusTxt.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                newsListView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                if (adapter == null) {
                    adapter = new MoreSearchResultAdapter(SearchNewsActivity.this, list);
                    newsListView.setAdapter(adapter);
                } else {
                    adapter.setData(list);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // Only the status text changes here, so the list view keeps its previous contents
                // and visibility.
                searchStatusTxt.setText(R.string.search_failed);
            }
        });
    }

    /**
     * Adds a category header followed by all its items, or nothing when ListUtils.isListValued
     * rejects items. Example: two news items and no specials give [Category("新闻", 1, keyword), n1,
     * n2], and the special group adds nothing.
     */
    private static void add(List<IListShowData> list, String title, int type, String keyword, List<? extends IListShowData> items) {
        if (!ListUtils.isListValued(items)) return;
        list.add(new MoreSearchResultAdapter.Category(title, type, keyword));
        list.addAll(items);
    }
}
