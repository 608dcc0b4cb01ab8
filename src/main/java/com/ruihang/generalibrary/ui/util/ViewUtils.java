/*
 * Hit test of raw screen coordinates against a view's rectangle on screen.
 */
package com.ruihang.generalibrary.ui.util;

import android.view.View;

/**
 * 控件工具
 */
public class ViewUtils {

    /**
     * 屏幕上的点 (rawX, rawY) 是否落在 view 内（四周放宽 slop 像素）
     */
    public static boolean isTouchPointInView(View view, float rawX, float rawY, int slop) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Edges are inclusive. For example, a 50x30 view at (100,200) with slop 10 accepts x from
        // 90 to 160 and y from 190 to 240.
        return rawX >= location[0] - slop && rawX <= location[0] + view.getWidth() + slop
                && rawY >= location[1] - slop && rawY <= location[1] + view.getHeight() + slop;
    }
}
