/*
 * Share panel built in code, with one equal-width label for each PLATFORMS entry; tapping a label
 * shares the page given to newInstance through ShareSDK. newInstance stores title, url and image
 * in the arguments bundle and share reads them back, so the fragment must be created through
 * newInstance. After starting the share, share passes (platform name, url) to the optional
 * listener and dismisses the dialog. The outcome is shown later as a toast.
 */
package com.ruihang.generalibrary.ui.dialog;

import android.content.Context;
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
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享面板：选一个平台，经 ShareSDK 分享标题、链接和图片，再把 (平台名, 链接) 交给 OnShareFragmentClickListener
 */
public class ShareFragment extends BaseDialogFragment {

    /**
     * Each row is {ShareSDK platform name, label shown}. Index 0 goes to ShareSDK.getPlatform and
     * index 1 becomes the label text.
     */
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
        // LinearLayout is horizontal by default, and each label gets width 0 with weight 1, so the
        // four entries split the width equally.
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
                    // platform is the loop's final array, so each click handler shares with its
                    // own entry's name.
                    share(platform[0]);
                }
            });
            layout.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return layout;
    }

    void share(String platformName) {
        String url = getArguments().getString("url");
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(getArguments().getString("title"));
        sp.setTitleUrl(url);
        // The title also serves as the share text, and url fills both the title link and the page
        // link.
        sp.setText(getArguments().getString("title"));
        sp.setUrl(url);
        // May be null, as when BaseDetailActivity opens the panel with no picture.
        sp.setImageUrl(getArguments().getString("image"));
        // The application context is captured because the result callbacks can arrive after this
        // dialog has been dismissed below.
        final Context app = getContext().getApplicationContext();
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Toast.makeText(app, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Toast.makeText(app, "分享失败", Toast.LENGTH_SHORT).show();
            }

            // A cancelled share shows nothing.
            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.share(sp);
        // The listener fires right after the share is started and before any result reaches the
        // callbacks above, so it learns only which platform was picked.
        if (listener != null) {
            listener.onClick(new Pair<>(platformName, url));
        }
        // dismissAllowingStateLoss does not throw if the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    public interface OnShareFragmentClickListener {
        void onClick(Pair<String, String> sharePair);
    }
}
