/*
 * TextView whose compound drawables are set through setDrawables, which enlarges them once
 * setDrawableEnlarge has been called.
 */
package com.ruihang.generalibrary.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字控件，可设置四周图标；setDrawableEnlarge 之后图标放大一半
 */
public class CustomFontTextView extends TextView {

    /**
     * Set by setDrawableEnlarge and never cleared, so every later setDrawables call enlarges.
     */
    private boolean enlarge;

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableEnlarge() {
        enlarge = true;
    }

    public void setDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (enlarge) {
            for (Drawable d : new Drawable[]{left, top, right, bottom}) {
                if (d != null) {
                    // Scales the drawable's current bounds by 3/2 with integer math: 40x40 becomes
                    // 60x60 and 25x25 becomes 37x37. Bounds must already be set.
                    d.setBounds(0, 0, d.getBounds().width() * 3 / 2, d.getBounds().height() * 3 / 2);
                }
            }
        }
        // setCompoundDrawables uses each drawable's bounds as given, which is why they are resized
        // above.
        setCompoundDrawables(left, top, right, bottom);
    }
}
