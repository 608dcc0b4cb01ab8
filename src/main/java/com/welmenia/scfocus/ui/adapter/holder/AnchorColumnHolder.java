/*
 * Shows one programme column as a list row and handles two kinds of taps on it. setData fills the
 * title, a combined episode and play count line, the intro, the update text and the cover image
 * from an FProgramme, and keeps the bean's news item and content url in fields. The click handlers
 * read those two fields later. A tap on the latest-episode area records a tracking event and opens
 * the news item, while a tap elsewhere on the row opens a review page for the column url.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.FProgramme;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.ui.activities.ReviewActivity;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.SkipUtil;

import java.util.HashMap;

public class AnchorColumnHolder extends BaseAnchorHolder<FProgramme> implements View.OnClickListener{
    @BindView(R.id.item_anchor_column_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_anchor_column_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_anchor_column_playTime)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_anchor_column_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.item_anchor_column_update)
    protected CustomFontTextView update;
    @BindView(R.id.item_anchor_column_ll)
    protected LinearLayout latest_ll;
    @BindView(R.id.column_ll)
    protected LinearLayout column_ll;
    private NewsItem newsItem;
    private String columnUrl;
    /**
     * Registers this holder for taps on the whole row; taps on the clickable latest_ll child are
     * taken by that child and go to latestOnClick instead.
     */
    public AnchorColumnHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        // Fills the @BindView fields and the @OnClick handler from itemView; the views are null
        // until this runs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Last count text built by setData; each call resets it to null before rebuilding it.
     */
    private String showStr;

    /**
     * Each text is reset to empty when its value is absent, so a recycled holder does not keep the
     * previous item's values. A null bean hides the row, as the layout starts it.
     */
    @Override
    public void setData(FProgramme bean) {
        if(bean!=null){
            column_ll.setVisibility(View.VISIBLE);
        }else{
            column_ll.setVisibility(View.GONE);
            return;
        }
        if(!TextUtils.isEmpty(bean.getProgramTitle())){
            title.setText(bean.getProgramTitle());
        }else{
            title.setText("");
        }
        String total = bean.getProgramTotal();
        String amount = bean.getPlayAmount();
        showStr = null;
        if(!TextUtils.isEmpty(total) && !TextUtils.equals("0", total)){
            showStr = "总" + total + "期";
        }
        if(!TextUtils.isEmpty(amount) && !TextUtils.equals("0", amount)){
            showStr = "播放" + amount + "次";
        }
        // This check overrides the first two when both counts are present and non-zero: total "12"
        // with amount "300" gives "总12期|播放300次", total "12" with amount "0" gives "总12期", and two
        // empty values leave null, which clears the text.
        if(!TextUtils.isEmpty(total) && !TextUtils.equals("0", total)
                && !TextUtils.isEmpty(amount) && !TextUtils.equals("0", amount)){
            showStr = "总" + total + "期|播放" + amount + "次";

        }
        playTime.setText(showStr);
        if(!TextUtils.isEmpty(bean.getProgramIntro())){
            intro.setText(bean.getProgramIntro());
        }else{
            intro.setText("");
        }
        if(!TextUtils.isEmpty(bean.getUpdateInfo())){
            update.setText("更新至:"+bean.getUpdateInfo());
        }else{
            update.setText("");
        }
        // Stored for the click handlers, so they act on the item last passed to setData.
        newsItem = bean.getProgramme();
        columnUrl = bean.getContentUrl();

        if(!TextUtils.isEmpty(bean.getProgramImage())){
            GlideUtil.getGlideWith34DefNormal(context, bean.getProgramImage()).into(img);
        }else{
            img.setImageResource(R.mipmap.icon_def_3_4);
        }
    }

    @OnClick(R.id.item_anchor_column_ll)
    public void latestOnClick(View v){
        // The pairs list is inherited; a location label is appended before the tracking event is
        // sent.
        pairs.add(new Pair("位置", "主持栏目"));
        // The event is reported against the fragment when one is set, otherwise against the
        // activity; with neither, only the navigation happens.
        if (fragment != null) {
            GridsumWebDissector.getInstance().trackEvent(fragment, "", newsItem.getNewsTitle(),
                    "", 200, pairs);
        } else if (activity != null) {
            GridsumWebDissector.getInstance().trackEvent(activity, "", newsItem.getNewsTitle(),
                    "", 200, pairs);
        }
        SkipUtil.skipWithNewsItem(context, newsItem, new HashMap<>());
    }

    // Opens the column's review page when the content url points to a json resource
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ReviewActivity.class);
        if(!TextUtils.isEmpty(columnUrl) && columnUrl.endsWith(".json")){
            intent.putExtra("ex_id", columnUrl);
            context.startActivity(intent);
        }else{
            Toast.makeText(context, "url错误", Toast.LENGTH_SHORT).show();
        }
    }
}
