/*
 * Shows the picked local images or videos as thumbnails followed by one extra add cell, and shares
 * its list with the caller. Taps and long taps go to the two OnItemInternalClick listeners with
 * the adapter position. setEdting turns on delete mode, which shows a delete button on each media
 * cell. A delete removes the item from the shared list, then either hands the list to
 * RemainListSize or refreshes the grid.
 */
package com.welmenia.scfocus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.welmenia.scfocus.R;

import java.io.File;
import java.util.List;

/**
 * 投稿所选的图片或视频，最后一格为添加；长按进入删除状态，删除后把剩下的交给 RemainListSize
 */
public class RebllionCommitAdapter extends RecyclerView.Adapter<RebllionCommitAdapter.MediaHolder> {

    private final Context context;
    /**
     * Held by reference: the constructor, setData and getEqualDatas share it with the caller, and
     * clean empties it in place, so the caller's list is emptied too.
     */
    private List<LocalMedia> datas;
    private OnItemInternalClick itemInternalClick;
    private OnItemInternalClick longItemClick;
    private RemainListSize remainListSize;
    /**
     * When true, media cells show their delete button; the add cell never does.
     */
    private boolean edting;

    public RebllionCommitAdapter(Context context, List<LocalMedia> datas) {
        this.context = context;
        this.datas = datas;
    }

    public RebllionCommitAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.itemInternalClick = itemInternalClick;
        return this;
    }

    public RebllionCommitAdapter setRemainListSize(RemainListSize remainListSize) {
        this.remainListSize = remainListSize;
        return this;
    }

    public void setOnLongItemClick(OnItemInternalClick longItemClick) {
        this.longItemClick = longItemClick;
    }

    public void setEdting(boolean edting) {
        this.edting = edting;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getEqualDatas() {
        return datas;
    }

    public LocalMedia getItem(int position) {
        return datas.get(position);
    }

    public void setData(List<LocalMedia> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void clean() {
        if (datas != null) {
            datas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the media count for the add cell: 3 items give 4 cells with the add cell
        // at position 3, and a null list gives just the add cell.
        return (datas == null ? 0 : datas.size()) + 1;
    }

    @Override
    public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaHolder(LayoutInflater.from(context).inflate(R.layout.item_rebllion_commit_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final MediaHolder holder, int position) {
        // Only the last position is the add cell; every other position indexes datas directly.
        boolean add = position == getItemCount() - 1;
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.img.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.del.setVisibility(!add && edting ? View.VISIBLE : View.GONE);
        if (!add) {
            Glide.with(context).load(new File(datas.get(position).getPath())).centerCrop().into(holder.img);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemInternalClick != null) {
                    // For the add cell this position equals the media count, which tells it apart
                    // from the media cells.
                    itemInternalClick.onItemInternalClick(holder.itemView, v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longItemClick != null) {
                    longItemClick.onItemInternalClick(holder.itemView, v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so a normal click does not also fire.
                return true;
            }
        });
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter position at tap time, not the bound one, because earlier
                // removals shift the rows.
                datas.remove(holder.getAdapterPosition());
                if (remainListSize != null) {
                    // When a callback is set, the adapter does not notify itself; it calls
                    // notifyDataSetChanged only when no callback is set.
                    remainListSize.getRemainListSize(datas);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    static class MediaHolder extends RecyclerView.ViewHolder {

        final ImageView img;
        final View del;
        final View add;

        MediaHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_commit_pic_img);
            del = itemView.findViewById(R.id.item_commit_pic_del);
            add = itemView.findViewById(R.id.item_commit_pic_add);
        }
    }

    public interface RemainListSize {
        void getRemainListSize(List<LocalMedia> list);
    }
}
