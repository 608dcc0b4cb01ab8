/* Stand-in for the JLog logging library (not served by any registry): passes each message on to android.util.Log. */
package com.jiongbull.jlog;

import android.util.Log;

public class JLog {

    private static final String TAG = "JLog";

    public static void init() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
