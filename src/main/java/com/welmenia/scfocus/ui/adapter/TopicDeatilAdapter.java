/*
 * Builds a topic page from a mixed list of IListShowData, where each entry's getViewType picks the
 * row layout. onCreateViewHolder maps types to plain RowHolder layouts or to the comment and
 * anchor-dynamics holders, and passes the shared click listener to those two. onBindViewHolder
 * then fills the row by checking the holder class first and the data class second. Tapping a news
 * row opens its item through SkipUtil.
 */
package com.welmenia.scfocus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.ADynamicsItem;
import com.welmenia.scfocus.beans.FComment;
import com.welmenia.scfocus.beans.FTopic;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.beans.Titles;
import com.welmenia.scfocus.ui.adapter.holder.AnchorCommentDynamicsHolder;
import com.welmenia.scfocus.ui.adapter.holder.TopicDetailCommentHolder;
import com.welmenia.scfocus.ui.util.IListShowData;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.SkipUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 专题页列表：0 页头，1 新闻，2 评论标题，3 评论，4 子专题，5 主播动态（评论页页头）；点新闻或子专题打开它（SkipUtil）
 */
public class TopicDeatilAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * setData replaces this list wholesale; it may be null, which getItemCount treats as empty.
     */
    private List<IListShowData> list;
    private OnItemInternalClick itemInternalClick;

    public TopicDeatilAdapter(Context context, List<IListShowData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The listener is passed only in onCreateViewHolder, so only holders created after this call
     * get it.
     */
    public void setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.itemInternalClick = itemInternalClick;
    }

    public void setData(List<IListShowData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public IListShowData getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Types 1 and 4, and any unknown value, use the news layout in the default branch.
        switch (viewType) {
            case 0:
                return new RowHolder(inflater.inflate(R.layout.item_topic_detail_header, parent, false));
            case 2:
                return new RowHolder(inflater.inflate(R.layout.item_topic_detail_title, parent, false));
            case 5:
                return new AnchorCommentDynamicsHolder(context, inflater.inflate(R.layout.item_anchor_dynamics, parent, false))
                        .setInternalClick(itemInternalClick);
            case 3:
                // The comment holder is also given the adapter's current list.
                return new TopicDetailCommentHolder(context, list, inflater.inflate(R.layout.item_topic_detail_comment, parent, false))
                        .setInternalClick(itemInternalClick);
            default:
                return new RowHolder(inflater.inflate(R.layout.item_topic_detail_news, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IListShowData data = list.get(position);
        // The holder checks come before the data checks because the comment and dynamics holders
        // are not RowHolders; the later casts require each data class to arrive with its matching
        // view type.
        if (holder instanceof AnchorCommentDynamicsHolder) {
            ((AnchorCommentDynamicsHolder) holder).setData(((DynamicsHead) data).item);
        } else if (holder instanceof TopicDetailCommentHolder) {
            ((TopicDetailCommentHolder) holder).setData((FComment) data);
        } else if (data instanceof FTopic) {
            ((RowHolder) holder).title.setText(((FTopic) data).getTopTitle());
            // For the header row only the title and image are set; the time and divider views are
            // not touched.
            GlideUtil.getGlideWithSmall169Def(context, ((FTopic) data).getTopImage()).into(((RowHolder) holder).img);
        } else if (data instanceof Titles) {
            ((RowHolder) holder).title.setText(((Titles) data).getDateString());
        } else {
            // Any data that is neither FTopic nor Titles is cast to NewsItem, which covers both
            // news and sub-topic rows.
            final NewsItem item = (NewsItem) data;
            RowHolder h = (RowHolder) holder;
            // Sub-topic titles are wrapped in the topic_sub_title string resource; plain news
            // shows the title as is.
            h.title.setText(item.isSubTopic() ? context.getString(R.string.topic_sub_title, item.getNewsTitle()) : item.getNewsTitle());
            h.time.setText(item.getPubTime());
            // The item flagged as last hides its divider, so the section ends without a trailing
            // line.
            h.divider.setVisibility(item.isLastItem() ? View.GONE : View.VISIBLE);
            GlideUtil.getGlideWithSmall169Def(context, item.getNewsImage()).into(h.img);
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump is made with a fresh, empty parameter map.
                    SkipUtil.skipWithNewsItem(context, item, new HashMap<String, Object>());
                }
            });
        }
    }

    /**
     * 评论页页头的主播动态
     */
    public static class DynamicsHead implements IListShowData {

        /**
         * Only onBindViewHolder reads this, unwrapping it for AnchorCommentDynamicsHolder.
         */
        final ADynamicsItem item;

        public DynamicsHead(ADynamicsItem item) {
            this.item = item;
        }

        @Override
        public int getViewType() {
            // Type 5 makes onCreateViewHolder build an AnchorCommentDynamicsHolder for this entry.
            return 5;
        }
    }

    /**
     * One holder class serves the header, title and news layouts, and each bind branch uses only
     * the fields it needs.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView time;
        final ImageView img;
        final View divider;

        RowHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_topic_title);
            time = (TextView) itemView.findViewById(R.id.item_topic_time);
            img = (ImageView) itemView.findViewById(R.id.item_topic_img);
            divider = itemView.findViewById(R.id.item_topic_divider);
        }
    }
}
