/*
 * Sends a message to a handler once a minute so a page can refresh its unread count. It stops once
 * the given Activity is finishing.
 */
package com.welmenia.scfocus.ui.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * 定时通知页面刷新未读消息数，页面关闭后停止
 */
public class MessageManager {

    /**
     * One minute in milliseconds.
     */
    public static final long INTERVAL = 60 * 1000;

    private final Context context;

    public MessageManager(Context context) {
        this.context = context;
    }

    public void startMessageService(final Handler handler, final int what) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked before each send. Returning here means nothing is reposted, which ends
                // the loop; only an Activity context can end it this way.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                handler.sendEmptyMessage(what);
                // Reposts the same runnable, so ticks keep coming every minute after the first
                // delay.
                handler.postDelayed(this, INTERVAL);
            }
        }, INTERVAL);
    }
}
