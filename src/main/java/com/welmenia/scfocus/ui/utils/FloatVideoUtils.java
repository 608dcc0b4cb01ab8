/*
 * Overlays a VideoView on a tapped RecyclerView row inside an AbsoluteLayout. The player takes the
 * row's width at 16:9 and sits at the row's left and top plus topOffset. play releases any current
 * player, records the row as the anchor and adds a new player. The caller must attach the scroll
 * listener to the list through getRecyclerScrollListener; it then moves the player with the anchor
 * or releases it. player and anchor are set and cleared together, so a null player means nothing
 * is showing.
 */
package com.welmenia.scfocus.ui.utils;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.VideoView;

/**
 * 列表中的浮动播放器：盖在所点的条目上播放，随列表滚动，条目移出时停止
 */
public class FloatVideoUtils {

    private final AbsoluteLayout container;
    private final int topOffset;
    private VideoView player;
    private View anchor;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (player == null) {
                return;
            }
            // Release when the row has been detached from the list, or lies entirely above the top
            // or below the bottom of the list.
            if (anchor.getParent() == null || anchor.getBottom() < 0 || anchor.getTop() > recyclerView.getHeight()) {
                release();
            } else {
                player.setLayoutParams(params());
            }
        }
    };

    public FloatVideoUtils(AbsoluteLayout container, int topOffset) {
        this.container = container;
        this.topOffset = topOffset;
    }

    public RecyclerView.OnScrollListener getRecyclerScrollListener() {
        return scrollListener;
    }

    public boolean isHasInited() {
        return player != null;
    }

    public void play(View itemView, String url, String coverUrl, boolean autoPlay) {
        // Frees any player already showing, so at most one exists at a time.
        release();
        // anchor must be set before params(), which reads its bounds.
        anchor = itemView;
        player = new VideoView(container.getContext());
        container.addView(player, params());
        player.setVideoURI(Uri.parse(url));
        if (autoPlay) {
            player.start();
        }
    }

    /**
     * 返回键关闭正在播放的浮动播放器
     */
    public boolean onBackPress() {
        if (player == null) {
            return false;
        }
        release();
        return true;
    }

    public void release() {
        if (player != null) {
            player.stopPlayback();
            container.removeView(player);
            player = null;
            anchor = null;
        }
    }

    private AbsoluteLayout.LayoutParams params() {
        // Height is width*9/16 in integer arithmetic: a 1080-pixel row gives 607.
        return new AbsoluteLayout.LayoutParams(anchor.getWidth(), anchor.getWidth() * 9 / 16,
                anchor.getLeft(), anchor.getTop() + topOffset);
    }
}
