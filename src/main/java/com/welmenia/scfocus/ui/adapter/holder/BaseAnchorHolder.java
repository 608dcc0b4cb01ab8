/*
 * Base holder that gives anchor-section subclasses a shared list of string pairs, which starts
 * empty, plus fragment and activity slots that stay null until something sets them.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;

import java.util.ArrayList;

/**
 * 主播栏目类 holder 基类，带统计事件所需的页面与参数
 */
public abstract class BaseAnchorHolder<T> extends BaseRecylerHolder<T> {

    protected ArrayList<Pair<String, String>> pairs = new ArrayList<>();
    protected Fragment fragment;
    protected Activity activity;

    public BaseAnchorHolder(Context context, View itemView) {
        super(context, itemView);
    }
}
