/*
 * EditText subclass with pass-through constructors only, so it behaves like a plain EditText and
 * can be declared in XML.
 */
package com.ruihang.generalibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomFontEditText extends EditText {

    public CustomFontEditText(Context context) {
        super(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
