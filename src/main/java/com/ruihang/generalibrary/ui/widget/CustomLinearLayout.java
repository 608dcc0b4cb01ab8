/*
 * LinearLayout used as the content of a CanRefreshLayout, answering its scroll queries. When an
 * inner IScrollView is set, both queries go to it, so the refresh gesture defers to that scrolling
 * child. Otherwise the layout reports its own vertical scroll state.
 */
package com.ruihang.generalibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;

/**
 * 刷新布局的内容：能否上下滚动交给所设的 IScrollView 判断，避免刷新与列表滑动冲突
 */
public class CustomLinearLayout extends LinearLayout implements CanRefreshLayout.IScrollView {

    /**
     * Optional. Setting it to null switches back to the layout's own canScrollVertically.
     */
    private CanRefreshLayout.IScrollView iScrollView;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setiScrollView(CanRefreshLayout.IScrollView iScrollView) {
        this.iScrollView = iScrollView;
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // Direction -1 asks whether the content can still move toward its top.
        return iScrollView != null ? iScrollView.canScrollUp(ev) : canScrollVertically(-1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return iScrollView != null ? iScrollView.canScrollDown(ev) : canScrollVertically(1);
    }
}
