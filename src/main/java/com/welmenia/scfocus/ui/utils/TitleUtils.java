/*
 * Binds the shared title bar views of an activity and offers chained setters for the title text
 * and for back button and logo visibility.
 */
package com.welmenia.scfocus.ui.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.welmenia.scfocus.R;

/**
 * 页面顶部的标题栏（布局 title_top）：返回键关闭页面，标题文字，标志
 */
public class TitleUtils {

    private final View back;
    private final TextView title;
    private final View logo;

    public TitleUtils(final Activity activity) {
        // Views are looked up once, so construct this after the activity's content view is set;
        // any view the layout lacks stays null and its setter does nothing.
        back = activity.findViewById(R.id.title_top_layout_back);
        title = (TextView) activity.findViewById(R.id.title_top_title);
        logo = activity.findViewById(R.id.title_top_logo);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    public TitleUtils useAndSetTxTitle(int resId) {
        // The resource is resolved through the title view's context; with no title view an empty
        // string is passed and then ignored.
        return useAndSetTxTitle(title == null ? "" : title.getContext().getString(resId));
    }

    public TitleUtils useAndSetTxTitle(String text) {
        if (title != null) {
            // Setting a title also makes it visible.
            title.setVisibility(View.VISIBLE);
            title.setText(text);
        }
        return this;
    }

    public TitleUtils setBackVisible(boolean visible) {
        if (back != null) {
            back.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public TitleUtils setLogo(boolean visible) {
        if (logo != null) {
            logo.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
