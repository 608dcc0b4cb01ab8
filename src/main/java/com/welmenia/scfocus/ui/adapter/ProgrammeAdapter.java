/*
 * Binds a list of FProgramme rows to a RecyclerView and lets each item choose its own row layout.
 * getItemViewType reads the type from the item, onCreateViewHolder turns it into one of two holder
 * classes, and onBindViewHolder hands the item to that holder's setData.
 */
package com.welmenia.scfocus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.FProgramme;
import com.welmenia.scfocus.ui.adapter.holder.AnchorColumnHolder;
import com.welmenia.scfocus.ui.adapter.holder.AnchorReDataHolder;

import java.util.List;

/**
 * 回看节目：viewType 0 为推荐节目行，1 为栏目行
 */
public class ProgrammeAdapter extends RecyclerView.Adapter<BaseRecylerHolder<FProgramme>> {

    private final Context context;
    /**
     * This is the caller's list itself, not a copy, so a caller that changes it must notify this
     * adapter.
     */
    private final List<FProgramme> items;

    public ProgrammeAdapter(Context context, List<FProgramme> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public BaseRecylerHolder<FProgramme> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Type 0 gets the recommended-data holder; every other value, not only 1, falls through to
        // the column holder.
        if (viewType == 0) {
            return new AnchorReDataHolder(context, inflater.inflate(R.layout.item_anchor_recommen_data, parent, false));
        }
        return new AnchorColumnHolder(context, inflater.inflate(R.layout.item_anchor_column, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecylerHolder<FProgramme> holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
