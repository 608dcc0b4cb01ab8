/*
 * TextView subclass with only the XML-inflation constructor and no behaviour of its own.
 */
package com.welmenia.scfocus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 语音搜索按钮
 */
public class VoiceLongPressView extends TextView {

    public VoiceLongPressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
