/* Stand-in for CanRefresh's CanRefreshLayout (not served by any registry): holds one content child (id
   can_content_view, else the first child); pulled down where the content cannot scroll up it shows its header and
   fires onRefresh, pulled up where it cannot scroll down (load-more on) it shows its footer and fires onLoadMore.
   A content child that is an IScrollView is asked instead of the view itself (the view can_scroll_view, if any). */
package com.canyinghao.canrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CanRefreshLayout extends FrameLayout {

    private static final int NONE = 0, DOWN = 1, UP = 2;

    private final int barHeight;
    private final int touchSlop;
    private TextView header;
    private TextView footer;
    private View content;
    private View scrollView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int pull = NONE;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = findById("can_content_view");
        if (content == null) content = getChildAt(0);
        scrollView = findById("can_scroll_view");
        if (scrollView == null) scrollView = content;
        // The header and footer are plain text bars made here. Children with the ids
        // can_refresh_header or can_refresh_footer are left unused, unlike CanRefreshLayout, which
        // takes its header and footer from those children.
        header = addBar(Gravity.TOP);
        footer = addBar(Gravity.BOTTOM);
        setOffset(0);
    }

    private View findById(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private TextView addBar(int gravity) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        addView(bar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void refreshComplete() {
        if (!refreshing) return;
        refreshing = false;
        setOffset(0);
    }

    public void loadMoreComplete() {
        if (!loading) return;
        loading = false;
        setOffset(0);
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(barHeight);
        if (onRefreshListener != null) onRefreshListener.onRefresh();
    }

    private void startLoadMore() {
        loading = true;
        setOffset(-barHeight);
        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
    }

    private void setOffset(float offset) {
        if (content == null) return;
        content.setTranslationY(offset);
        header.setTranslationY(offset - barHeight);
        footer.setTranslationY(offset + barHeight);
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        header.setText(refreshing ? "正在刷新..." : offset >= barHeight ? "释放立即刷新" : "下拉刷新");
        footer.setText(loading ? "正在加载..." : -offset >= barHeight ? "释放立即加载" : "上拉加载更多");
    }

    private boolean canScrollUp(MotionEvent ev) {
        return content instanceof IScrollView ? ((IScrollView) content).canScrollUp(ev) : scrollView.canScrollVertically(-1);
    }

    private boolean canScrollDown(MotionEvent ev) {
        return content instanceof IScrollView ? ((IScrollView) content).canScrollDown(ev) : scrollView.canScrollVertically(1);
    }

    private boolean takePull(MotionEvent ev) {
        if (pull != NONE) return true;
        float dy = ev.getY() - downY;
        if (refreshing || loading || content == null || Math.abs(dy) < touchSlop) return false;
        if (dy > 0 && !canScrollUp(ev)) {
            pull = DOWN;
        } else if (dy < 0 && loadMoreEnabled && !canScrollDown(ev)) {
            pull = UP;
        }
        return pull != NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                if (content instanceof IScrollView) canScrollUp(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return takePull(ev);
            default:
                if (content instanceof IScrollView) canScrollUp(ev);
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (takePull(ev)) {
                    float offset = (ev.getY() - downY) / 2;
                    setOffset(pull == DOWN ? Math.min(Math.max(offset, 0), 3 * barHeight)
                            : Math.max(Math.min(offset, 0), -3 * barHeight));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = content == null ? 0 : content.getTranslationY();
                if (pull == DOWN && offset >= barHeight) {
                    startRefresh();
                } else if (pull == UP && -offset >= barHeight) {
                    startLoadMore();
                } else if (!refreshing && !loading) {
                    setOffset(0);
                }
                pull = NONE;
                return true;
            default:
                return true;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface IScrollView {
        boolean canScrollUp(MotionEvent ev);

        boolean canScrollDown(MotionEvent ev);
    }
}
