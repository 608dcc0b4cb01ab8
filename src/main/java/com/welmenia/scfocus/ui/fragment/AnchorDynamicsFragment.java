/*
 * Lists anchor posts in pages of ten, with pull-to-refresh and load-more. Both gestures go through
 * getData, which sends the user id, the mine flag, the page and the size. On success the adapter
 * gets the list, the page counter moves forward, and load-more stays on only while pages remain.
 * The page counter is shared state: a refresh resets it before its request, and only a successful
 * response advances it.
 */
package com.welmenia.scfocus.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.ADynamicsItem;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.AnchorDynamicsAdapter;
import com.welmenia.scfocus.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页的主播栏目（栏目类型 5）：各主播的动态；参数 mine 为 true 时是自己的动态（可删除）
 */
public class AnchorDynamicsFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    /**
     * Number of items requested per page, sent as "size".
     */
    private static final int PAGE_SIZE = 10;

    private CanRefreshLayout refreshLayout;
    private AnchorDynamicsAdapter adapter;
    /**
     * Next page to request, starting at 0. It also tells the adapter whether a response is the
     * first page.
     */
    private int pageNo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_dynamics, container, false);
        refreshLayout = (CanRefreshLayout) view.findViewById(R.id.anchor_dy_refresh);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.can_content_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same mine flag is given to the adapter and sent with every request.
        adapter = new AnchorDynamicsAdapter(getContext(), isMine());
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response shows that more pages exist.
        refreshLayout.setLoadMoreEnabled(false);
        // Starts the first load when the page opens, without needing a pull.
        refreshLayout.autoRefresh();
        return view;
    }

    public static AnchorDynamicsFragment newInstance(boolean mine) {
        AnchorDynamicsFragment fragment = new AnchorDynamicsFragment();
        Bundle args = new Bundle();
        args.putBoolean("mine", mine);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isMine() {
        // False when no arguments were set.
        return getArguments() != null && getArguments().getBoolean("mine");
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so the response fills the list from page 0.
        pageNo = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Requests the current pageNo, which the last successful response already advanced.
        getData();
    }

    private void getData() {
        FUsers user = UserManager.getInstance().getUser();
        Map<String, Object> params = new HashMap<>();
        // Sends an empty user id when nobody is signed in.
        params.put("userId", user == null ? "" : user.getUserId());
        params.put("mine", isMine());
        params.put("page", pageNo);
        params.put("size", PAGE_SIZE);
        NetUtils.getNetAdapter().getAnchorDynamics(getOwnerName(), params, new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {
            @Override
            public void onSuc(List<ADynamicsItem> list) {
                // pageNo > 0 is false only for the page fetched right after a refresh.
                adapter.setData(list, pageNo > 0);
                pageNo++;
                // Example with 3 pages in all: after a refresh pageNo is 1 and load-more is on;
                // after two more loads it is 3 and load-more turns off. A missing page response
                // also turns it off.
                refreshLayout.setLoadMoreEnabled(getPageResponse() != null && pageNo < getPageResponse().getData().getPageAll());
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // pageNo is not advanced on failure, so the next load-more asks for the same page
                // again.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Ends both indicators, since either gesture may have started this request.
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
            }
        });
    }
}
