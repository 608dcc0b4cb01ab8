/* Stand-in for the zhy TagFlowLayout (not served by any registry): shows the adapter's tags in a FlowLayout; a tap
   selects that tag (one at a time; a second tap clears it), marks it selected and reports the click and the
   selection. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        selected.clear();
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        int count = adapter.getCount();
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            if (it.next() >= count) it.remove();
        }
        for (int i = 0; i < count; i++) {
            final int position = i;
            Object item = adapter.getItem(i);
            final View tag = adapter.getView(this, i, item);
            if (adapter.setSelected(i, item)) selected.add(i);
            tag.setSelected(selected.contains(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTap(tag, position);
                }
            });
            addView(tag);
        }
    }

    /**
     * This stub lets only one tag be selected at a time and reads no max_select attribute, unlike
     * the zhy TagFlowLayout, whose default allows any number of tags to be selected at once.
     */
    private void onTagTap(View tag, int position) {
        boolean select = !selected.contains(position);
        for (Integer old : selected) getChildAt(old).setSelected(false);
        selected.clear();
        if (select) selected.add(position);
        tag.setSelected(select);
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
        if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, this);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
