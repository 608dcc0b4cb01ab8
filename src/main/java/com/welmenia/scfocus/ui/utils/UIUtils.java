package com.welmenia.scfocus.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void initDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}
