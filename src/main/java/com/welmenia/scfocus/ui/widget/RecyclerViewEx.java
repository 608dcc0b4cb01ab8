/*
 * RecyclerView subclass with only the XML-inflation constructor and no behaviour of its own.
 */
package com.welmenia.scfocus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 搜索结果列表
 */
public class RecyclerViewEx extends android.support.v7.widget.RecyclerView {

    public RecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
