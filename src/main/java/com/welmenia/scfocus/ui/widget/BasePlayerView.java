/*
 * FrameLayout wrapping a single VideoView that fills it, exposing path setup, play/pause toggling,
 * the current position and stopping.
 */
package com.welmenia.scfocus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * 详情页的音视频播放器：setUp 设地址，togglePlay 播放或暂停
 */
public class BasePlayerView extends FrameLayout {

    private final VideoView videoView;

    public BasePlayerView(Context context) {
        this(context, null);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUp(String url) {
        // A new path replaces the current source.
        videoView.setVideoPath(url);
    }

    /**
     * 返回切换后是否在播放
     */
    public boolean togglePlay() {
        // Pauses when playing; otherwise starts, which also resumes from the paused position.
        if (videoView.isPlaying()) {
            videoView.pause();
            return false;
        }
        videoView.start();
        return true;
    }

    public int getCurrentPosition() {
        // Position in milliseconds, as VideoView reports it.
        return videoView.getCurrentPosition();
    }

    public void release() {
        // After stopping, setUp must be called again before playing.
        videoView.stopPlayback();
    }
}
