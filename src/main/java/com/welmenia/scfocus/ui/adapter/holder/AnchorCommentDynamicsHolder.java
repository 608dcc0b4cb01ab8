/*
 * Reuses AnchorCircleHolder's binding for one dynamics item, then hides its comment block. It also
 * keeps the anchor's info URL so homePageClick can open it in H5NormalActivity.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.ADynamicsItem;
import com.welmenia.scfocus.ui.activities.H5NormalActivity;

/**
 * 主播动态评论页的页头：一条动态（同 AnchorCircleHolder，不再显示评论摘要，点它也不再打开评论页），点头像进入主播主页
 */
public class AnchorCommentDynamicsHolder extends AnchorCircleHolder {

    private String homePageUrl;

    public AnchorCommentDynamicsHolder(Context context, View itemView) {
        super(context, itemView);
        // Clears any row click listener set during the parent constructor.
        itemView.setOnClickListener(null);
    }

    @Override
    protected void initInject() {
        super.initInject();
        // After the parent's own lookups, this also finds the comment block and comment text in
        // this layout.
        llComment = itemView.findViewById(R.id.item_anchor_dynamics_home_page_comment);
        tvComment = itemView.findViewById(R.id.tv_anchor_comment);
    }

    @Override
    public void setData(ADynamicsItem dyTemp) {
        super.setData(dyTemp);
        llComment.setVisibility(View.GONE);
        homePageUrl = dyTemp.getAnchorInfoUrl();
    }

    public void homePageClick(View view) {
        // With an empty or null URL the tap does nothing.
        if (!TextUtils.isEmpty(homePageUrl)) {
            context.startActivity(new Intent(context, H5NormalActivity.class).putExtra("ex_html", homePageUrl));
        }
    }
}
