/*
 * Base list adapter that keeps IListShowData rows in its own list and lets each item set its view
 * type. By default every row is inflated as a NewsHolder and bound as a NewsItem showing title and
 * image, and a click opens the item through SkipUtil. Subclasses such as MoreSearchResultAdapter
 * reuse items and context to add other row types.
 */
package com.welmenia.scfocus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.ui.util.IListShowData;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻列表：标题与图片，点击打开详情
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    /**
     * A private copy: setData and addDatas change only this list, never the caller's.
     */
    protected final List<IListShowData> items = new ArrayList<>();

    public NewsListAdapter(Context context, List<? extends IListShowData> items) {
        this.context = context;
        this.items.addAll(items);
    }

    public void setData(List<? extends IListShowData> items) {
        this.items.clear();
        // setData clears the list and then reuses addDatas, so both paths end with a single
        // notifyDataSetChanged.
        addDatas(items);
    }

    public void addDatas(List<? extends IListShowData> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item chooses its own view type; subclasses branch on it in onCreateViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here, so any type not handled by a subclass gets the news layout.
        return new NewsHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row that reaches this method must be a NewsItem; other IListShowData types have to
        // be handled by a subclass first, or the cast throws ClassCastException.
        final NewsItem item = (NewsItem) items.get(position);
        NewsHolder h = (NewsHolder) holder;
        h.title.setText(item.getNewsTitle());
        GlideUtil.getGlideWithSmall169Def(context, item.getNewsImage()).into(h.img);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty map is passed as the extra parameters for each click.
                SkipUtil.skipWithNewsItem(context, item, new HashMap<String, Object>());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the title and image views once per holder, so binding does not search the layout
     * again.
     */
    static class NewsHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final CustomEXImageView img;

        NewsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_news_title);
            img = (CustomEXImageView) itemView.findViewById(R.id.item_news_img);
        }
    }
}
