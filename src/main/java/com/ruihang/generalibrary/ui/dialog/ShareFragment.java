package com.ruihang.generalibrary.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分享面板：选一个平台，把标题、链接和图片交给该平台分享，再把 (平台名, 链接) 交给 OnShareFragmentClickListener
 */
public class ShareFragment extends BaseDialogFragment {

    public static final String[][] PLATFORMS = {{"Wechat", "微信"}, {"WechatMoments", "朋友圈"}, {"QQ", "QQ"}, {"SinaWeibo", "微博"}};

    private OnShareFragmentClickListener listener;

    public static ShareFragment newInstance(String title, String url, String imageUrl) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("image", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public ShareFragment setOnShareFragmentClickListener(OnShareFragmentClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setBackgroundColor(Color.WHITE);
        for (final String[] platform : PLATFORMS) {
            TextView tv = new TextView(getContext());
            tv.setText(platform[1]);
            tv.setTextColor(Color.DKGRAY);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 40, 0, 40);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(platform[0]);
                }
            });
            layout.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return layout;
    }

    void share(String platformName) {
        String url = getArguments().getString("url");
        if (listener != null) {
            listener.onClick(new Pair<>(platformName, url));
        }
        dismissAllowingStateLoss();
    }

    public interface OnShareFragmentClickListener {
        void onClick(Pair<String, String> sharePair);
    }
}
