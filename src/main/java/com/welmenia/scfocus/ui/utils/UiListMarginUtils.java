/*
 * Sets a RecyclerView's left and right padding from dimension resources, keeping its top and
 * bottom padding.
 */
package com.welmenia.scfocus.ui.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 列表左右留白
 */
public class UiListMarginUtils {

    public void setMargin(Context context, RecyclerView list, int leftRes, int rightRes) {
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        list.setPadding(context.getResources().getDimensionPixelOffset(leftRes), list.getPaddingTop(),
                context.getResources().getDimensionPixelOffset(rightRes), list.getPaddingBottom());
    }
}
