/*
 * Shows a special-topic page in one RecyclerView: a header, the topic's news items with sub-topics
 * first, then its latest comments, with pull-to-refresh, collecting, sharing and commenting.
 * onCreate reads the list URL from the intent and starts an automatic refresh. onRefresh fetches
 * the news array, and on success stores the header fields and specialId, renders, checks the
 * collection state and then requests comments. Comment results arrive in onCommentGetListSuc,
 * which may first re-request every comment, then updates the count label and rebuilds the list
 * through setData. City-state mode prefixes URLs with a domain from Cache and sends comment calls
 * to a separate base URL.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.base.BaseCanPlayActivity;
import com.welmenia.scfocus.beans.FCollect;
import com.welmenia.scfocus.beans.FComment;
import com.welmenia.scfocus.beans.FTopic;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.beans.Titles;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.TopicDeatilAdapter;
import com.welmenia.scfocus.ui.util.IListShowData;
import com.welmenia.scfocus.ui.utils.CollectionUtils;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IScrollView so the refresh layout can ask canScrollUp/canScrollDown whether a drag
 * should scroll the list or start a pull.
 */
public class TopicDetailActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    /**
     * Request code for CommentActivity; onActivityResult reloads the whole page whenever this
     * request returns, whatever the result code.
     */
    public static int REQUEST_COMMENT_TOPIC_CODE = 404;

    @BindView(R.id.topic_detail_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.topic_newes_list)
    protected RecyclerView topic_list;
    @BindView(R.id.comment_layout_write_comment)
    protected CustomFontTextView comment_ct;
    @BindView(R.id.comment_layout_number)
    protected CustomFontTextView comment_number;
    @BindView(R.id.comment_layout_collection)
    protected CustomFontTextView mBtnCollect;
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;

    private TopicDeatilAdapter adapter;

    /**
     * Holds the list from the last successful fetch, with sub-topics already prepended; setData
     * reads it on every render.
     */
    private List<NewsItem> newsItems;

    private ArrayList<NewsItem> subSpecialList;

    private LinearLayoutManager manager;

    private String specialId;

    /**
     * Total from the last comment response; commentClick ignores taps while it is 0.
     */
    private int commentNumber;

    private FCollect mFCollect;

    /**
     * Rebuilt on every setData, so it stays null until the first render; sharing and collecting
     * read it.
     */
    private FTopic topic;
    /**
     * Set only in city-state mode; whether it is empty decides which getCommentNews and
     * showCommentDialog overload is used.
     */
    private String baseConstUrl;

    private String sharedUrl;

    /**
     * Mirrors the collect button and is only changed through setBtnCollectStyle.
     */
    private boolean isCollected = false;
    private String topImage = "";
    private String topTitle = "";

    /**
     * Page size and offset for comment requests; requestAll raises capacity to the total, and
     * later requests keep that value.
     */
    private int capacity = 5;
    private int indexNumber = 0;

    /**
     * Prefix added to relative image, share and news URLs in city-state mode; it stays empty
     * otherwise, so the concatenations leave those values unchanged.
     */
    private String news24Domain = "";

    private boolean isCityState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        baseUrl = getIntent().getStringExtra("ex_url");

        // City-state pages take both URLs from Cache and hide the top share button.
        if (isCityState) {
            baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
            news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
            share.setVisibility(View.GONE);
        } else {
            news24Domain = "";
        }

        // Checked after the city setup; an empty URL ends the activity before initView, so no
        // listeners are attached and no request is sent.
        if (TextUtils.isEmpty(baseUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }

        initView();
    }

    @Override
    protected void initInject() {
        // The layout has to be set before binding, or the bound views would not be found.
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCollectCheckResult(int collectionItems) {
        // Any collection record for the checked id (count above 0) shows the button as collected.
        setBtnCollectStyle(collectionItems > 0);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Only pull-to-refresh is used; onLoadMore is never triggered.
        refreshLayout.setLoadMoreEnabled(false);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        topic_list.setItemAnimator(new DefaultItemAnimator());
        topic_list.setLayoutManager(manager);
        // Lets the content view consult this activity's scroll checks.
        detail.setiScrollView(this);
        // Starts the first load through the refresh listener set above, which calls getNewsList.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.title_top_layout_back, R.id.title_top_layout_edit, R.id.comment_layout_collection, R.id.comment_layout_share})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.title_top_layout_edit:
                // Sharing needs a rendered topic with a shared URL; setNewsId is called before the
                // share sheet opens.
                if (topic != null && !TextUtils.isEmpty(topic.getSharedUrl())) {
                    setNewsId(topic.getSpecialId());
                    showShareFragment(topic, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {

                        }
                    });
                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
            case R.id.comment_layout_collection:
                doCollect();
                break;
            // Same check as the top share button, but a failure here shows no toast.
            case R.id.comment_layout_share:
                if (topic != null && !TextUtils.isEmpty(topic.getSharedUrl())) {
                    setNewsId(topic.getSpecialId());
                    showShareFragment(topic, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {

                        }
                    });
                }
                break;
            default:
                break;

        }
    }

    @OnClick(R.id.comment_layout_number)
    public void commentClick(View view) {
        // Checked before specialId, so with no comments the tap does nothing at all.
        if (commentNumber == 0)
            return;
        Intent intent = new Intent(this, CommentActivity.class);

        // An empty specialId means the first fetch has not finished or did not succeed; the toast
        // differs depending on whether a refresh is still running.
        if (TextUtils.isEmpty(specialId)) {
            if (refreshLayout.isRefreshing()) {
                toast("正在加载数据");
            } else {
                toast(R.string.data_wrong);
            }
            return;
        }
        intent.putExtra("ex_id", specialId);
        if (isCityState) {
            intent.putExtra("IS_CITY_STATE", true);
        }
        intent.putExtra("ex_type_news", 1);
        intent.putExtra("ex_comment_type", 1);
        startActivityForResult(intent, REQUEST_COMMENT_TOPIC_CODE);
    }

    @OnClick(R.id.comment_layout_write_comment)
    public void writeComment(View view) {
        if (TextUtils.isEmpty(specialId)) {
            if (refreshLayout.isRefreshing()) {
                toast("数据正在加载");
            } else {
                toast(R.string.data_wrong);
            }
            return;
        }
        // City-state pages use the overload that takes an extra flag.
        if (TextUtils.isEmpty(baseConstUrl)) {
            showCommentDialog(specialId, null, 1);
        } else {
            showCommentDialog(specialId, true, null, 1);
        }
    }

    @Override
    public void onRefresh() {
        getNewsList();
    }

    @Override
    public void onLoadMore() {

    }

    private void getNewsList() {
        JLog.e("=====url=-==" + baseUrl);
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), baseUrl, new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onError(Throwable e, String msg) {
                // Still tries to load comments with the specialId from an earlier load; on the
                // first load it is null, so getNewestCommentList sends nothing.
                getNewestCommentList(specialId);
            }

            @Override
            public void onEnd() {
                // Stops the refresh indicator whether the request succeeded or failed.
                onNetFinish();
            }

            @Override
            public void onSuc(List<NewsItem> list) {
                newsItems = list;
                // The domain is prefixed only to a non-empty image path; an empty one stays "".
                topImage = TextUtils.isEmpty(getPageResponse().getData().getTopImage()) ? "" : news24Domain + getPageResponse().getData().getTopImage();
                topTitle = getPageResponse().getData().getTopTitle();
                specialId = getPageResponse().getData().getSpecialId();
                // An empty shared URL becomes null, and both share buttons then refuse to share.
                sharedUrl = TextUtils.isEmpty(getPageResponse().getData().getSharedUrl()) ? null : news24Domain + getPageResponse().getData().getSharedUrl();
                subSpecialList = getPageResponse().getData().getSubSpecialList();
                // Sub-topics are flagged and inserted at index 0, e.g. 2 sub-topics and 3 news
                // items give [s1, s2, n1, n2, n3]; newsItems is the same list object as list, so
                // both grow.
                if (ListUtils.isListValued(subSpecialList)) {
                    for (NewsItem item : subSpecialList) {
                        item.setSubTopic(true);
                    }
                    newsItems.addAll(0, subSpecialList);
                }
                // Runs after the insertion, so sub-topic URLs and images also get the domain
                // prefix.
                if (ListUtils.isListValued(newsItems) && isCityState) {

                    for (int i = 0; i < newsItems.size(); i++) {
                        newsItems.get(i).setNewsUrl(news24Domain + newsItems.get(i).getNewsUrl());
                        newsItems.get(i).setNewsImage(news24Domain + newsItems.get(i).getNewsImage());
                    }
                }
                checkCollect(specialId);
                // First render without comments; the comment section appears once the comment
                // request returns and calls setData again.
                if (ListUtils.isListValued(list)) {
                    setData(null);
                }
                getNewestCommentList(specialId);
            }
        });
    }

    private void getNewestCommentList(String id) {
        // An empty id sends no request, so the list keeps showing news only.
        if (!TextUtils.isEmpty(id)) {
            if (TextUtils.isEmpty(baseConstUrl)) {
                getCommentNews(id, 1, capacity, indexNumber);
            } else {
                getCommentNews(id, baseConstUrl + "/", 1, capacity, indexNumber);
            }
        }
    }

    /**
     * Keeps at most 5 top-level comments (no answerTo) in arrival order and places each reply
     * right after the kept comment it answers. For top-level A, B and replies r1 then r2 to A, the
     * result is [A, r2, r1, B]. Replies whose target was not kept are dropped, and a null input
     * gives an empty list.
     */
    private List<FComment> dataHandle(List<FComment> list) {
        List<FComment> result = new ArrayList<>();

        List<FComment> answers = new ArrayList<>();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                FComment comment = list.get(i);
                if (TextUtils.isEmpty(comment.getAnswerTo())) {
                    if (result.size() < 5) {
                        result.add(comment);
                    }
                } else {
                    answers.add(comment);
                }
            }

            for (int i = 0; i < answers.size(); i++) {
                FComment fComment = answers.get(i);
                for (int j = 0; j < result.size(); j++) {
                    if (!TextUtils.isEmpty(fComment.getAnswerToCommentId()) && fComment.getAnswerToCommentId().equalsIgnoreCase(result.get(j).getCommentId())) {
                        // Inserts after the match, and the break stops scanning the list that was
                        // just changed.
                        result.add(++j, fComment);
                        break;
                    }
                }
            }
        }
        return result;
    }

    private void setData(List<FComment> mListComment) {
        // setData(null) yields an empty comment list, so no comment title or rows are added.
        mListComment = dataHandle(mListComment);
        List<IListShowData> tempList = new ArrayList<>();
        String imageAddress = Constances.host("kscgc.welmenia.com");

        topic = new FTopic();
        // The header row is added only when there is an image or a title; topic is still replaced,
        // but its fields stay unset in that case.
        if ((!TextUtils.isEmpty(topImage)) || (!TextUtils.isEmpty(topTitle))) {
            String url = UrlUtils.linkUrls(imageAddress, topImage);
            topic.setSpecialId(specialId);
            topic.setTopImage(url);
            topic.setTopTitle(topTitle);
            topic.setSharedUrl(sharedUrl);
            topic.setViewType(0);
            tempList.add(topic);
        }

        if (ListUtils.isListValued(newsItems)) {
            for (int i = 0; i < newsItems.size(); i++) {
                NewsItem item = newsItems.get(i);
                // View types for the adapter: 0 header, 1 news, 4 sub-topic, 2 comment title, 3
                // comment.
                if (item.isSubTopic())
                    item.setViewType(4);
                else
                    item.setViewType(1);
                // Only the final entry of newsItems, which may be a sub-topic, gets the last-item
                // flag.
                item.setLastItem((i == newsItems.size() - 1));
            }
            tempList.addAll(newsItems);
        }
        if (ListUtils.isListValued(mListComment)) {
            Titles titles = new Titles();
            titles.setViewType(2);
            titles.setDateString(getString(R.string.newes_latest_comment));
            tempList.add(titles);
            for (FComment comment : mListComment) {
                comment.setViewType(3);
            }
            tempList.addAll(mListComment);
        }

        // The first render creates and attaches the adapter; later renders only swap its data.
        if (adapter == null) {
            adapter = new TopicDeatilAdapter(this, tempList);
            adapter.setItemInternalClick(replyItemClick);
            topic_list.setAdapter(adapter);
        } else {
            adapter.setData(tempList);
        }
    }

    private synchronized void onNetFinish() {
        // Completes only while a refresh is showing, so calls after it has ended change nothing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }


    /**********专题收藏**************/

    private boolean initCollectData() {
        if (topic == null) {
            return false;
        }
        if (mFCollect == null) {
            mFCollect = new FCollect();
            mFCollect.setId(topic.getSpecialId());
            mFCollect.setUrl(baseUrl);
            mFCollect.setTitle(topic.getTopTitle());
            mFCollect.setImg(topic.getTopImage());
            mFCollect.setTime(topic.getPubTime());
            mFCollect.setDataType(4);
            mFCollect.setNewsMediaLength(topic.getNewsMediaLength());
            mFCollect.setLable(topic.getLable());
            mFCollect.setSharedUrl(topic.getSharedUrl());
        }
        return true;
    }

    private void setBtnCollectStyle(boolean isCollected) {
        this.isCollected = isCollected;
        mBtnCollect.setText(isCollected ? R.string.mine_collection_succ : R.string.newes_collection);
        mBtnCollect.setTextColor(ContextCompat.getColor(this, isCollected ? R.color.white : R.color.colorFontSelect));
        mBtnCollect.setBackgroundResource(isCollected ? R.drawable.bg_red_ra : R.drawable.bg_look_back);
    }

    private void doCollect() {

        if (!initCollectData()) {
            toast(R.string.data_wrong);
            return;
        }

        // Toggles from the cached state and updates the button at once, without waiting for any
        // result.
        if (isCollected) {
            CollectionUtils.getInstance().removeCollection(mFCollect.getId());
            setBtnCollectStyle(false);
            toast(R.string.mine_collection_removed_toast);
        } else {
            CollectionUtils.getInstance().addCollection(mFCollect);
            setBtnCollectStyle(true);
            toast(R.string.mine_collection_succ_toast);
        }
    }


    // <<<<<<<<<<<<<<<<<<<<<<<<<< 评论相关

    @Override
    protected void onCommentGetListSuc(int number, List<FComment> list) {
        super.onCommentGetListSuc(number, list);
        // When the total exceeds the page size, every comment is re-requested before rendering.
        // With capacity 5 and 12 comments, requestAll(12) runs; the next response has 12 > 12
        // false, so it renders, and dataHandle then trims to 5 top-level comments.
        if ((indexNumber < number) && (number > capacity)) {
            requestAll(number);
        } else {
            commentNumber = number;
            refreshBottomCommentShowing(number);
            setData(list);
        }
    }

    /**
     * Opens the reply dialog for the comment at the tapped position, passing its comment id.
     */
    OnItemInternalClick replyItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View inneritem, View itemView, int position) {
            FComment comment = (FComment) adapter.getItem(position);
            if (!TextUtils.isEmpty(comment.getCommentId())) {
                if (TextUtils.isEmpty(baseConstUrl)) {
                    showCommentDialog(specialId, comment.getCommentId(), 1);
                } else {
                    showCommentDialog(specialId, true, comment.getCommentId(), 1);
                }
            } else {
                toast("评论id为空");
            }
        }
    };

    private void requestAll(int number) {
        // The larger capacity is kept, so later requests such as the one after sending a comment
        // also ask for every comment.
        this.capacity = number;
        indexNumber = 0;
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(specialId, 1, capacity, indexNumber);
        } else {
            getCommentNews(specialId, baseConstUrl + "/", 1, capacity, indexNumber);
        }
    }

    @Override
    protected void onCommentSendSuc(int number) {
        super.onCommentSendSuc(number);
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(specialId, 1, capacity, indexNumber);
        } else {
            getCommentNews(specialId, baseConstUrl + "/", 1, capacity, indexNumber);
        }
    }

    private void refreshBottomCommentShowing(int commentNum) {
        String tv = getString(R.string.detail_comment_no);
        // Shows the no-comment text for 0, a fixed text above 99, and the formatted count
        // otherwise.
        if (commentNum > 0) {
            tv =
                    commentNum > 99 ? getString(R.string.detail_comment_counts) : getString(R.string.detail_comment_count, commentNum);
        }
        comment_number.setText(tv);
    }

    // >>>>>>>>>>>>>>>>>>>>>>>>>> 评论相关 end

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT_TOPIC_CODE) {
            onRefresh();
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent e) {
        // Negative direction checks upward scrolling; 1 below checks downward.
        return ViewCompat.canScrollVertically(topic_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent e) {
        return ViewCompat.canScrollVertically(topic_list, 1);
    }
}
