/*
 * Keeps the last toast in a static field so that a new one cancels it before showing, centered on
 * screen.
 */
package com.welmenia.scfocus.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕中间的提示，新的提示替换还在显示的
 */
public class SingleToast {

    private static Toast toast;

    public static void showCenterToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static toast from holding an activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
