/*
 * Reports the type of the active network from ConnectivityManager.
 */
package com.ruihang.generalibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型
 */
public class NetModeUtil {

    /**
     * ConnectivityManager 的网络类型，无网络为 -1
     */
    public static int GetNetype(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Values are ConnectivityManager.TYPE_* constants such as TYPE_WIFI or TYPE_MOBILE. A
        // missing service also gives -1.
        return info == null ? -1 : info.getType();
    }
}
