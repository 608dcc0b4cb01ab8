/*
 * Television column. It loads the channel list from the column's url, shows each channel as a tab
 * page with the selected channel's cover above, and plays that channel's live stream in a floating
 * player when the play button is tapped. Every channel selection, from the first load or a page
 * swipe, goes through showChannel, which first stops any live playback. The channels list is the
 * shared state, and click does nothing until it has loaded.
 */
package com.welmenia.scfocus.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.FocusColumn;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.HomePagerAdapter;
import com.welmenia.scfocus.ui.utils.GlideUtil;

import java.util.List;

/**
 * 电视栏目：上方为所选频道的封面与直播，下方为各频道的节目列表
 */
public class TvFragment extends ColumnBaseFragment {

    @BindView(R.id.fragment_tv_img)
    protected CustomEXImageView img;
    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.fragment_tv_img_play)
    protected ImageView play;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    /**
     * Set on the first successful, non-empty load. The pager position indexes it.
     */
    private List<FocusColumn> channels;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the same argument key as the news column page.
        FocusColumn column = (FocusColumn) getArguments().getSerializable(NewsColumnFragment.EX_COLUMN);
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), column.getChannelUrl(), new AbsListNetCallback<FocusColumn>(FocusColumn.class) {
            @Override
            public void onSuc(List<FocusColumn> data) {
                // Sets nothing up when the view is gone or the list is null or empty, which leaves
                // channels null.
                if (viewPager == null || !ListUtils.isListValued(data)) return;
                channels = data;
                viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), data));
                tabLayout.setupWithViewPager(viewPager);
                // Page changes keep the cover and the player in step with the tabs.
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        showChannel(position);
                    }
                });
                // Shows the first channel right away, since the initial page 0 does not fire a
                // page change.
                showChannel(0);
            }
        });
    }

    private void showChannel(int position) {
        // Stops live playback before the cover changes, so an earlier channel's stream does not
        // stay on screen.
        parentTitleClick();
        GlideUtil.getGlideWithSmall169Def(getContext(), channels.get(position).getChannelImage()).into(img);
    }

    @OnClick(R.id.fragment_tv_img_play)
    public void click(View view) {
        if (channels == null) return;
        // Uses the pager's current item, which matches the cover that showChannel last set.
        FocusColumn channel = channels.get(viewPager.getCurrentItem());
        if (TextUtils.isEmpty(channel.getLiveUrl())) {
            toast("数据错误");
            return;
        }
        // Creates the player on first use and reuses it after that.
        initFloat(img, videoContainer, 0);
        // Anchors playback to the cover view, using the current channel's live url and image.
        floatVideoUtils.play(img, channel.getLiveUrl(), channel.getChannelImage(), true);
    }

    /**
     * 点了首页顶部（切换城市、栏目、回看、搜索）时停止直播
     */
    public void parentTitleClick() {
        if (floatVideoUtils != null) floatVideoUtils.release();
    }

    @Override
    public boolean hasShowPlayer() {
        // True only when a player exists and reports itself initialised.
        return floatVideoUtils != null && floatVideoUtils.isHasInited();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when there is no player, so the host handles the back press itself.
        return floatVideoUtils != null && floatVideoUtils.onBackPress();
    }
}
