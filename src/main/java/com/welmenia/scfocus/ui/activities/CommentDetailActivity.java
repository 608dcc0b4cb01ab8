/*
 * Shows a paged list of comments for the item in ex_id or, when ex_comment_type is 3, for the
 * dynamic in ex_data, which also becomes a header row. onRefresh reloads page 0 and onLoadMore
 * requests the next page through getCommentNews. The page callbacks replace or append comment rows
 * and compute the page count from the total. The end callback re-enables load-more and picks the
 * footer state. Reply and write actions go through showCommentDialog, and a successful send
 * triggers a full refresh.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.base.BaseCanPlayActivity;
import com.welmenia.scfocus.beans.ADynamicsItem;
import com.welmenia.scfocus.beans.FComment;
import com.welmenia.scfocus.ui.adapter.TopicDeatilAdapter;
import com.welmenia.scfocus.ui.util.IListShowData;
import com.welmenia.scfocus.ui.utils.SkipUtil;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 评论列表：ex_id 的评论（类型 ex_comment_type；3 为主播动态，动态在 ex_data 中并作为页头），下拉刷新、上拉分页，
 * 底部显示加载中、已全部加载或暂无评论；点回复或写评论打开 CommentActivity
 */
public class CommentDetailActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    private static final int PAGE_SIZE = 10;

    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;
    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;
    @BindView(R.id.comment_foot_lay_normal)
    protected ViewGroup layFootNormal;
    @BindView(R.id.comment_foot_lay_empty)
    protected View layFootEmpty;

    private String id;
    private int commentType;
    /**
     * Header rows come first, followed by comments; headCount tells how many rows to keep on
     * refresh.
     */
    private final List<IListShowData> rows = new ArrayList<>();
    private TopicDeatilAdapter adapter;
    /**
     * Zero-based index of the last loaded page. pageAll is the total page count from the last
     * response.
     */
    private int currentPage;
    private int pageAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.detail_comment_title);
        id = getIntent().getStringExtra("ex_id");
        commentType = getIntent().getIntExtra("ex_comment_type", NewesDetailActivity.COMMENT_TYPE);
        final ADynamicsItem dynamics = commentType == 3 ? (ADynamicsItem) getIntent().getSerializableExtra("ex_data") : null;
        if (dynamics != null) {
            // For dynamics, the dynamic's own id replaces ex_id as the comment target.
            id = dynamics.getDynamicId();
            rows.add(new TopicDeatilAdapter.DynamicsHead(dynamics));
        }
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicDeatilAdapter(this, rows);
        adapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                // Tapping a comment opens a reply to it. In the dynamic header, the video button
                // plays its video and the comment button writes a new comment.
                if (adapter.getItem(position) instanceof FComment) {
                    showCommentDialog(id, ((FComment) adapter.getItem(position)).getCommentId(), commentType);
                } else if (view.getId() == R.id.item_anchor_home_dynamics_video_play) {
                    startActivity(SkipUtil.videoPlayIntent(CommentDetailActivity.this, UrlUtils.linkUrls(Constances.host("video.example"),
                            dynamics.getContentVideo()), 0, position, dynamics.getCoverImage()));
                } else if (view.getId() == R.id.tv_anchor_comment) {
                    showCommentDialog(id, null, commentType);
                }
            }
        });
        comment_list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response shows further pages.
        refreshLayout.setLoadMoreEnabled(false);
        // The check runs after the views are set up but before the first fetch, so an activity
        // with no id never requests comments.
        if (TextUtils.isEmpty(id)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        setFooter(0);
        getCommentNews(id, commentType, PAGE_SIZE, currentPage);
    }

    @Override
    public void onLoadMore() {
        // With 25 comments pageAll is 3, so pages 0 to 2 exist; once page 2 is loaded, 2 + 1 >= 3
        // stops further requests.
        if (currentPage + 1 >= pageAll) {
            refreshLayout.loadMoreComplete();
            return;
        }
        setFooter(0);
        getCommentNews(id, commentType, PAGE_SIZE, currentPage + 1);
    }

    @Override
    protected void onCommentGetListSuc(int number, List<FComment> list) {
        // A load-more in progress means the new list is the next page, so the counter advances. A
        // refresh instead drops every comment row but keeps the header.
        if (refreshLayout.isLoading()) {
            currentPage++;
        } else {
            while (rows.size() > headCount()) {
                rows.remove(rows.size() - 1);
            }
        }
        if (list != null) {
            for (FComment comment : list) {
                comment.setViewType(3);
                rows.add(comment);
            }
        }
        // Rounds up: 25 comments at 10 per page gives (25 + 9) / 10 = 3 pages, and 0 comments
        // gives 0.
        pageAll = (number + PAGE_SIZE - 1) / PAGE_SIZE;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCommentGetListEnd() {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        boolean more = currentPage + 1 < pageAll;
        refreshLayout.setLoadMoreEnabled(more);
        // No rows beyond the header shows the empty footer; otherwise the state is 3 when more
        // pages remain, else 1.
        setFooter(rows.size() == headCount() ? 2 : more ? 3 : 1);
    }

    /**
     * 列表前不属于评论的行数（主播动态的页头）
     */
    private int headCount() {
        return commentType == 3 ? 1 : 0;
    }

    /**
     * 0 加载中，1 已全部加载，2 暂无评论，3 还有更多（上拉加载）
     */
    private void setFooter(int state) {
        // State 3 hides all three footer views.
        layFootNormal.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        allLoaded.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        layFootEmpty.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.comment_write_comment)
    public void commentClick(View view) {
        showCommentDialog(id, null, commentType);
    }

    @Override
    protected void onCommentSendSuc(int number) {
        // After a successful send, the whole list is reloaded from page 0 instead of the new
        // comment being inserted locally.
        onRefresh();
    }
}
