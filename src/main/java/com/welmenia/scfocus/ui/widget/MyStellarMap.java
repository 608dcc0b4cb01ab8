/*
 * FrameLayout with only the XML-inflation constructor and no behaviour of its own.
 */
package com.welmenia.scfocus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 搜索页上方的关键词区域
 */
public class MyStellarMap extends android.widget.FrameLayout {

    public MyStellarMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
