/*
 * Shows a row of four font size labels and reports the one the user taps. newInstance stores the
 * current level in the arguments. onCreateView builds one equal-width label per SIZES entry and
 * colours the current one red. A tap sends that label's index through sendCallBack and closes the
 * dialog.
 */
package com.welmenia.scfocus.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;

/**
 * 字体大小选择对话框：所选档位（0 小、1 标准、2 大、3 特大）以 msg.what 交给回调
 */
public class FontSizeDiaFragment extends BaseDialogFragment {

    public static final String[] SIZES = {"小", "标准", "大", "特大"};
    /**
     * 各档位的文字缩放（百分比）
     */
    public static final int[] ZOOMS = {85, 100, 120, 140};

    public static FontSizeDiaFragment newInstance(int current) {
        FontSizeDiaFragment fragment = new FontSizeDiaFragment();
        Bundle args = new Bundle();
        args.putInt("current", current);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setBackgroundColor(Color.WHITE);
        // Falls back to level 1 when there are no arguments or no "current" key. An out-of-range
        // value leaves every label gray.
        int current = getArguments() == null ? 1 : getArguments().getInt("current", 1);
        for (int i = 0; i < SIZES.length; i++) {
            // Copied into a final local so each listener keeps its own index and not the loop's
            // final value.
            final int size = i;
            TextView tv = new TextView(getContext());
            tv.setText(SIZES[i]);
            tv.setTextColor(i == current ? Color.parseColor("#D32F2F") : Color.DKGRAY);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 40, 0, 40);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCallBack(size, null);
                    // Allowing state loss lets the dialog close even after the host has saved its
                    // state.
                    dismissAllowingStateLoss();
                }
            });
            // Width 0 with weight 1 splits the row evenly, so each of the four labels takes a
            // quarter.
            layout.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return layout;
    }
}
