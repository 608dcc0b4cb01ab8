/*
 * Shows one FProgramme entry in a list row and opens it when tapped. setData fills the label,
 * title, count line, intro, update text and cover image, and keeps the programme's content URL and
 * NewsItem in fields. onClick, set on the whole row, opens ReviewActivity with that URL;
 * latestOnClick, bound to the update view, passes the NewsItem to SkipUtil. Both handlers read
 * only values that setData writes.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.FProgramme;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.ui.activities.ReviewActivity;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.SkipUtil;

import java.util.HashMap;

public class AnchorReDataHolder extends BaseAnchorHolder<FProgramme> implements View.OnClickListener {

    @BindView(R.id.item_anchor_recommen_data_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_anchor_recommen_data_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_anchor_recommen_data_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_anchor_recommen_data_playTime)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_anchor_recommen_data_update)
    protected CustomFontTextView update;
    @BindView(R.id.item_anchor_recommen_data_intro)
    protected CustomFontTextView intro;


    /**
     * The whole row uses this class's onClick; the update view gets its own click handler,
     * latestOnClick, through the ButterKnife binding.
     */
    public AnchorReDataHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    private String showStr;

    /**
     * The label and title are set only when their values are non-empty, so an empty value leaves
     * the view's previous text in place.
     */
    @Override
    public void setData(FProgramme fProgramme) {
        if (!TextUtils.isEmpty(fProgramme.getProgramType())) {
            lable.setText(fProgramme.getProgramType());
        }
        if (!TextUtils.isEmpty(fProgramme.getProgramTitle())) {
            title.setText(fProgramme.getProgramTitle());
        }
        String totalCount = fProgramme.getProgramTotal();
        String playCount = fProgramme.getPlayAmount();
        // Reset on each call so that no count text carries over from an earlier entry.
        showStr = null;
        // Worked example: total "12" with play "0" gives "总12期"; total "" with play "300" gives
        // "播放300次"; when both counts are usable, the later combined check below overrides these. A
        // value of "0" counts as missing.
        if (!TextUtils.isEmpty(totalCount) && !TextUtils.equals("0", totalCount)) {
            showStr = "总" + totalCount + "期";
        }
        if (!TextUtils.isEmpty(playCount) && !TextUtils.equals("0", playCount)) {
            showStr = "播放" + playCount + "次";
        }
        // Example: total "12" and play "300" give "总12期|播放300次". If both counts are empty or "0",
        // showStr stays null, and setText(null) shows empty text.
        if (!TextUtils.isEmpty(totalCount) && !TextUtils.equals("0", totalCount) &&
                !TextUtils.isEmpty(playCount) && !TextUtils.equals("0", playCount)) {
            showStr = "总" + totalCount + "期|播放" + playCount + "次";
        }
        playTime.setText(showStr);

        if (!TextUtils.isEmpty(fProgramme.getProgramIntro())) {
            intro.setText(fProgramme.getProgramIntro());
        } else {
            // With no intro, only the prefix text "简介:" is shown.
            intro.setText("简介:");
        }
        if (!TextUtils.isEmpty(fProgramme.getUpdateInfo())) {
            update.setText("更新至:" + fProgramme.getUpdateInfo() + "期");
        } else {
            // Unlike the label and title, the update text is cleared explicitly when its value is
            // missing.
            update.setText("");
        }
        if (!TextUtils.isEmpty(fProgramme.getProgramImage())) {
            GlideUtil.getGlideWithSmall169Def(context, fProgramme.getProgramImage()).into(img);
        } else {
            // With no image URL, a bundled placeholder image is shown instead of a loaded one.
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }
        // Both values are overwritten on every call and may be null; the two click handlers below
        // read them.
        programUrl = fProgramme.getContentUrl();
        newsItem = fProgramme.getProgramme();
    }

    protected String programUrl;
    private NewsItem newsItem;


    /**
     * Only a non-empty URL ending in ".json" is passed as the "ex_id" extra to start
     * ReviewActivity. Anything else, including null, shows a short "url错误" toast and starts
     * nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ReviewActivity.class);
        if (!TextUtils.isEmpty(programUrl) && programUrl.endsWith(".json")) {
            intent.putExtra("ex_id", programUrl);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "url错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes whatever NewsItem the last setData stored, which may be null, together with a new
     * empty map.
     */
    @OnClick(R.id.item_anchor_recommen_data_update)
    public void latestOnClick(View v) {
        HashMap<String, Object> hashMap = new HashMap<>();
        SkipUtil.skipWithNewsItem(context, newsItem, hashMap);
    }


}
