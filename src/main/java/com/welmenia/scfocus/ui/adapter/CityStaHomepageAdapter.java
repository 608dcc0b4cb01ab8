/*
 * Shows a list of news items, reusing TopicDeatilAdapter.RowHolder and the topic-detail row layout
 * for the title, publish time and an optional image. The list reference is shared with whoever
 * passed it in: setData replaces the reference and addDatas appends to it in place. Each row opens
 * its item through SkipUtil with an empty extra map.
 */
package com.welmenia.scfocus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.SkipUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 市州台主页的新闻列表：标题、时间与图片，点一条打开它（SkipUtil）
 */
public class CityStaHomepageAdapter extends RecyclerView.Adapter<TopicDeatilAdapter.RowHolder> {

    private final Context context;
    /**
     * Held by reference, not copied, and may be null; getItemCount treats null as empty.
     */
    private List<NewsItem> list;

    public CityStaHomepageAdapter(Context context, List<NewsItem> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<NewsItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addDatas(List<NewsItem> more) {
        // Appends to the list passed in earlier, so the caller's own list grows too; this needs a
        // non-null list.
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public TopicDeatilAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicDeatilAdapter.RowHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_detail_news, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicDeatilAdapter.RowHolder holder, int position) {
        final NewsItem item = list.get(position);
        holder.title.setText(item.getNewsTitle());
        holder.time.setText(item.getPubTime());
        // Visibility is set on every bind, so a recycled row that was GONE for an imageless item
        // shows its image again for the next item.
        holder.img.setVisibility(TextUtils.isEmpty(item.getNewsImage()) ? View.GONE : View.VISIBLE);
        // Only rows that have an image start a Glide load.
        if (!TextUtils.isEmpty(item.getNewsImage())) {
            GlideUtil.getGlideWithSmall169Def(context, item.getNewsImage()).into(holder.img);
        }
        // A fresh listener on each bind captures this row's item, so recycled views open the right
        // news.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipUtil.skipWithNewsItem(context, item, new HashMap<String, Object>());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }
}
