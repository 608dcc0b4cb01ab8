/*
 * Base holder for FRebellion rows; its setData and onDestory do nothing, so subclasses override
 * only the ones they need.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.welmenia.scfocus.beans.FRebellion;

/**
 * 报料列表 holder 基类
 */
public abstract class BaseRebllionHolder extends BaseRecylerHolder<FRebellion> {

    public BaseRebllionHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(FRebellion data) {
    }

    public void onDestory() {
    }
}
