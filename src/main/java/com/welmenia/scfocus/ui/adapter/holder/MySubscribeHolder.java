/*
 * Shows one subscribed live broadcast in a recycler list row and handles taps on it. setData keeps
 * the FSubscribe and fills the image, the title and the time, plus a status label whose background
 * and text depend on isSubscribe. A tap on the status label stores the item as the row's tag and
 * passes the row, the tapped view and the adapter position to a caller-set OnItemInternalClick. A
 * tap on the image opens the live screen through an intent built by SkipUtil, carrying a TAG map
 * built from pairs.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.FSubscribe;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MySubscribeHolder extends BaseRecylerHolder<FSubscribe> {
    @BindView(R.id.item_live_item_img)
    protected CustomEXImageView subscribe_img;
    @BindView(R.id.item_item_mysubscribe_status)
    protected CustomFontTextView subscribe_status;
    @BindView(R.id.item_mysubscribe_title)
    protected CustomFontTextView subscribe_title;
    @BindView(R.id.item_item_mysubscribe_time)
    protected CustomFontTextView subscribe_time;
    /**
     * Last item passed to setData; subscribeClick reads it, so setData must have run before a
     * click.
     */
    private FSubscribe subscribe;
    /**
     * Key/value pairs copied into the HashMap that is sent as the TAG extra when the image is
     * tapped.
     */
    protected ArrayList<Pair<String, String>> pairs = new ArrayList<>();

    public MySubscribeHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FSubscribe fSubscribe) {
        this.subscribe = fSubscribe;
        // With an empty image URL no image load is started.
        if (!TextUtils.isEmpty(fSubscribe.getLiveImage()))
            GlideUtil.loadImgLarge169Def(context, fSubscribe.getLiveImage(), subscribe_img);
        subscribe_title.setText(!TextUtils.isEmpty(fSubscribe.getLiveTitle()) ? fSubscribe.getLiveTitle() : "");
        // The time text is shown only when getLiveTime is non-empty, but the formatted value comes
        // from DateUtils.getDataDate applied to the whole item.
        subscribe_time.setText(!TextUtils.isEmpty(fSubscribe.getLiveTime()) ? DateUtils.formatDate(DateUtils.getDataDate(fSubscribe), "MM-dd HH:mm") : "");
        //是否预约
        subscribe_status.setBackgroundResource(fSubscribe.isSubscribe() ? R.drawable.bg_subscribe_bt_gray : R.drawable.bg_subscribe_bt_red);
        // Gray background with the already-subscribed text when isSubscribe is true, red with the
        // subscribe text otherwise.
        subscribe_status.setText(fSubscribe.isSubscribe() ? context.getString(R.string.already_subscribe) : context.getString(R.string.subscribe));
    }

    @OnClick({R.id.item_live_item_img, R.id.item_item_mysubscribe_status})
    public void subscribeClick(View view) {
        // Branches on the tapped view's id because the binding sends both clickable views here.
        if (view.getId() == R.id.item_item_mysubscribe_status) {
            if (onItemInternalClick != null) {
                // The item is put on the row under adapter_item_data_key so the listener can read
                // it back from itemView; nothing happens when no listener is set.
                itemView.setTag(R.id.adapter_item_data_key, subscribe);
                onItemInternalClick.onItemInternalClick(itemView, view, getAdapterPosition());
            }
        } else if (view.getId() == R.id.item_live_item_img) {
            // SkipUtil.livingIntent builds the intent from the stored item's URL, image, title and
            // time.
            Intent intent = SkipUtil.livingIntent(context, subscribe.getLiveUrl(), subscribe.getLiveImage(),
                    subscribe.getLiveTitle(), subscribe.getLiveTime());

            pairs.add(new Pair("\u4f4d\u7f6e", "\u76f4\u64ad\u9884\u7ea6"));
            HashMap<String,String> tag=new HashMap<>();
            // A later pair with the same key overwrites an earlier one in the map.
            for (Pair<String, String> pair : pairs) {
                tag.put(pair.first,pair.second);
            }
            // HashMap is Serializable, so putExtra stores the map as a serializable extra.
            intent.putExtra("TAG",tag);
            context.startActivity(intent);
        }
    }

    private OnItemInternalClick onItemInternalClick;

    public OnItemInternalClick getOnItemInternalClick() {
        return onItemInternalClick;
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public MySubscribeHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }
}
