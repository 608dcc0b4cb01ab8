/*
 * Binds a dynamics item exactly as AnchorCircleHolder does and remembers the anchor's info URL,
 * which homePageClick opens in H5NormalActivity under the ex_html extra.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welmenia.scfocus.beans.ADynamicsItem;
import com.welmenia.scfocus.ui.activities.H5NormalActivity;

/**
 * 首页主播栏目的一条动态：与 AnchorCircleHolder 相同，点头像进入主播主页
 */
public class AnchorHomeDynamicsHolder extends AnchorCircleHolder {

    private String homePageUrl;

    public AnchorHomeDynamicsHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(ADynamicsItem dyTemp) {
        super.setData(dyTemp);
        // The URL is stored on every bind, so a recycled holder opens the anchor of its current
        // item.
        homePageUrl = dyTemp.getAnchorInfoUrl();
    }

    public void homePageClick(View view) {
        if (!TextUtils.isEmpty(homePageUrl)) {
            context.startActivity(new Intent(context, H5NormalActivity.class).putExtra("ex_html", homePageUrl));
        }
    }
}
