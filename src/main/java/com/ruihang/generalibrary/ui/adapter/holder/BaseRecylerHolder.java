/*
 * Base RecyclerView holder: the constructor stores the context and then calls initInject, so each
 * holder binds its child views once and only fills them in setData.
 */
package com.ruihang.generalibrary.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;

/**
 * 列表 holder 基类：构造时即绑定控件（initInject）
 */
public abstract class BaseRecylerHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;
    protected OnItemInternalClick internalClick;

    public BaseRecylerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // This runs inside the super constructor, before subclass field initializers. A field that
        // has an initializer is assigned again afterwards, which overwrites anything initInject
        // put there.
        initInject();
    }

    protected abstract void initInject();

    public abstract void setData(T data);

    public BaseRecylerHolder<T> setInternalClick(OnItemInternalClick internalClick) {
        this.internalClick = internalClick;
        return this;
    }
}
