/* Stand-in for CanRefresh's CanRecyclerViewHeaderFooter (not served by any registry): a plain frame that holds a
   list's footer views. */
package com.canyinghao.canrefresh.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CanRecyclerViewHeaderFooter extends FrameLayout {

    public CanRecyclerViewHeaderFooter(Context context) {
        super(context);
    }

    public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
