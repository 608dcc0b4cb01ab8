/*
 * Extends NewsListAdapter so search results can mix Category header rows with ordinary news rows
 * in one list. Rows whose view type is Category.VIEW_TYPE get the category layout, and all others
 * go to the parent. A header shows its title and, when its type is above 1, a more link that opens
 * MoreSearchActivity with the keyword and type.
 */
package com.welmenia.scfocus.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.ui.activities.MoreSearchActivity;
import com.welmenia.scfocus.ui.util.IListShowData;

import java.util.List;

/**
 * 搜索结果：各类别的标题行（专题、直播、主播可点“更多”分页查看）与其结果
 */
public class MoreSearchResultAdapter extends NewsListAdapter {

    public MoreSearchResultAdapter(Context context, List<? extends IListShowData> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every other view type is created by NewsListAdapter as a NewsHolder.
        if (viewType != Category.VIEW_TYPE) return super.onCreateViewHolder(parent, viewType);
        // An anonymous ViewHolder is enough here, because binding looks the views up by id each
        // time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding chooses by the item's class while creation chooses by view type; the two must
        // agree, or the parent's NewsHolder cast fails.
        if (!(items.get(position) instanceof Category)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        final Category category = (Category) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_search_category_title)).setText(category.title);
        View more = holder.itemView.findViewById(R.id.item_search_category_more);
        // Type 1 (news) hides the more link and types 2 to 4 show it; setting it on every bind
        // keeps recycled headers correct.
        more.setVisibility(category.type > 1 ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so it always captures this row's category.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreSearchActivity.class);
                intent.putExtra("ex_data", category.keyword);
                intent.putExtra("ex_type", category.type);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 类别标题行；type 为搜索的 option：1 新闻、2 专题、3 直播、4 主播
     */
    public static class Category implements IListShowData {
        /**
         * Header rows report view type 1; news items must report a different value, or they would
         * be created with the header layout.
         */
        static final int VIEW_TYPE = 1;
        final String title;
        final int type;
        final String keyword;

        public Category(String title, int type, String keyword) {
            this.title = title;
            this.type = type;
            this.keyword = keyword;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }
}
