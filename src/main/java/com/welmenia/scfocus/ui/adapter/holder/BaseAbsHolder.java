/*
 * Base holder for lists with several row styles; setItemMode takes the view type and does nothing
 * unless a subclass overrides it.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;

/**
 * 多种样式列表的 holder 基类
 */
public abstract class BaseAbsHolder<T> extends BaseRecylerHolder<T> {

    public BaseAbsHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public void setItemMode(int viewType) {
    }
}
