/*
 * Shows a list of FRebellion items, one RebllionPicHolder per row, backed by the adapter's own
 * copy of the data. setData replaces the whole copy and addDatas appends a page, and each sends
 * the matching change notification.
 */
package com.welmenia.scfocus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.FRebellion;
import com.welmenia.scfocus.ui.adapter.holder.RebllionPicHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 报料列表，每行一个 RebllionPicHolder
 */
public class RebllionAdapter extends RecyclerView.Adapter<RebllionPicHolder> {

    private final Context context;
    /**
     * The constructor and setters copy into this list, so later edits to a caller's list do not
     * show up here; lists passed in must not be null, since addAll would throw.
     */
    private final List<FRebellion> datas = new ArrayList<>();
    private OnItemInternalClick itemInternalClick;

    public RebllionAdapter(Context context, List<FRebellion> datas) {
        this.context = context;
        this.datas.addAll(datas);
    }

    public RebllionAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.itemInternalClick = itemInternalClick;
        return this;
    }

    public FRebellion getItem(int position) {
        // Returns null instead of throwing for an out-of-range position such as -1 or size.
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    public void setData(List<FRebellion> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDatas(List<FRebellion> list) {
        int start = datas.size();
        datas.addAll(list);
        // With 10 rows and 5 new ones, start is 10 and rows 10 to 14 are reported as inserted, so
        // only the new rows are bound.
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public RebllionPicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RebllionPicHolder holder = new RebllionPicHolder(context,
                LayoutInflater.from(context).inflate(R.layout.item_rebllion_pic, parent, false));
        // The listener is read when a holder is created, so set it before the list first lays out;
        // holders made earlier keep the old value.
        holder.setInternalClick(itemInternalClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(RebllionPicHolder holder, int position) {
        holder.setData(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
