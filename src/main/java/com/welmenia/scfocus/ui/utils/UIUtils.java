/*
 * Holds screen size and density in static fields and extracts the scheme and authority from an
 * address.
 */
package com.welmenia.scfocus.ui.utils;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

public class UIUtils {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    /**
     * Until this runs the fields are 0; they keep the values from this call and are not refreshed
     * on rotation.
     */
    public static void initDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }

    /**
     * 地址的协议与主机（含端口），如 http://host:port；无法解析时为空串
     */
    public static String getDomain(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        // An address without a scheme, such as "/news/1", yields an empty string.
        if (uri == null || uri.getScheme() == null || uri.getAuthority() == null) {
            return "";
        }
        return uri.getScheme() + "://" + uri.getAuthority();
    }
}
