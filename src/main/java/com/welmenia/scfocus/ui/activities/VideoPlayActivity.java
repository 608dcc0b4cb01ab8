/*
 * Plays one video full screen from the ex_url extra, starting at ex_pos milliseconds, and reports
 * back how playback ended. The cover image is shown until the player is prepared. Reaching the end
 * finishes with RESULT_OK; pressing back returns RESULT_CANCELED plus the current position under
 * ex_pos. Both results carry the caller's ex_pos_item row index through result(), and playback
 * pauses whenever the activity is paused.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.ui.utils.GlideUtil;

/**
 * 全屏播放：ex_url 从 ex_pos 毫秒处播放，准备好之前显示封面 ex_cover。
 * 播完以 RESULT_OK 返回；中途返回时带回播放到的位置 ex_pos。两者都带回列表行 ex_pos_item
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = (VideoView) findViewById(R.id.video_play_view);
        final ImageView cover = (ImageView) findViewById(R.id.video_play_cover);
        // The cover from ex_cover is loaded first, so the user sees a still image while the video
        // loads.
        GlideUtil.getGlideWithMid169DefNoFit(this, getIntent().getStringExtra("ex_cover")).into(cover);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The cover is hidden only once the player is prepared, so it stays over the video
                // area until playback can start.
                cover.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Finishing on completion returns RESULT_OK without a position, since the video
                // ended.
                setResult(RESULT_OK, result());
                finish();
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("ex_url")));
        // The seek happens before start, so an earlier session can be resumed: ex_pos 15000 starts
        // 15 seconds in, and the default of 0 plays from the beginning.
        videoView.seekTo(getIntent().getIntExtra("ex_pos", 0));
        videoView.start();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_video_play);
    }

    private Intent result() {
        // Echoes back the row index the caller sent, or -1 if it is absent, so the caller knows
        // which list row to update.
        return new Intent().putExtra("ex_pos_item", getIntent().getIntExtra("ex_pos_item", -1));
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_CANCELED, result().putExtra("ex_pos", videoView.getCurrentPosition()));
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground; it is not resumed automatically
        // here.
        videoView.pause();
    }
}
