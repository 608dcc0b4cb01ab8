/*
 * Adds a fixed gap below every list row. The gap is given in dp and converted to pixels for each
 * view.
 */
package com.welmenia.scfocus.ui.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行之间的间隔，单位 dp
 */
public class RBaseItemDecoration extends RecyclerView.ItemDecoration {

    private final int spaceDp;

    public RBaseItemDecoration(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Multiplies by screen density and truncates, so 5 dp at density 1.5 gives 7 px. Only the
        // bottom is set, so the last row gets the gap too.
        outRect.bottom = (int) (spaceDp * view.getResources().getDisplayMetrics().density);
    }
}
