/*
 * ImageView subclass with pass-through constructors only; the two-argument one lets it be inflated
 * from XML.
 */
package com.ruihang.generalibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 列表与详情中显示网络图片的 ImageView
 */
public class CustomEXImageView extends ImageView {

    public CustomEXImageView(Context context) {
        super(context);
    }

    public CustomEXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
