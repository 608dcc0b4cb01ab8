/*
 * Lists rows of two text lines from a list of string arrays, using element 0 as the title and
 * element 1 as the line below it.
 */
package com.welmenia.scfocus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmenia.scfocus.R;

import java.util.List;

/**
 * 两行文字（标题、说明）的列表
 */
public class TwoLineAdapter extends RecyclerView.Adapter<TwoLineAdapter.Holder> {

    /**
     * Each array needs at least two elements, because a shorter one throws
     * ArrayIndexOutOfBoundsException when bound; any extra elements are ignored.
     */
    private final List<String[]> rows;

    public TwoLineAdapter(List<String[]> rows) {
        this.rows = rows;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no Context of its own.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_line, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(rows.get(position)[0]);
        holder.sub.setText(rows.get(position)[1]);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView sub;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_two_line_title);
            sub = (TextView) itemView.findViewById(R.id.item_two_line_sub);
        }
    }
}
