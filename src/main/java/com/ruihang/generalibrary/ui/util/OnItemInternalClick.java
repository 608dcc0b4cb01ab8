/*
 * Reports a click on a child view inside a list row, with the row view and its position.
 */
package com.ruihang.generalibrary.ui.util;

import android.view.View;

/**
 * 列表项内部控件的点击
 */
public interface OnItemInternalClick {

    void onItemInternalClick(View itemView, View view, int position);
}
