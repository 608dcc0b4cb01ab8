/*
 * Plays the stream from the ex_url extra in a VideoView and shows a title, start time and cover
 * taken from the advance_* extras, with the live room's posts listed below. The cover stays
 * visible until the player reports that it is prepared. The same ex_url is sent as liveUrl to
 * fetch the first 50 posts, which replace the list contents in one step. Playback pauses whenever
 * the activity pauses.
 */
package com.welmenia.scfocus.ui.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.LiveRoomDynamic;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.holder.LiveRoomDynamicHolder;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播页：播放 ex_url，显示标题、封面与开始时间（advance_*），下方为直播间的图文动态
 */
public class LivingActivity extends BaseActivity {

    /**
     * Kept as a field so onPause can reach it.
     */
    private VideoView videoView;
    /**
     * Backing list for the adapter; it is refilled in place, so the adapter keeps the same
     * reference.
     */
    private final List<LiveRoomDynamic> dynamics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("advance_title");
        // A missing or empty title falls back to the living_title string in the title bar, while
        // the in-page title view gets the raw value.
        new TitleUtils(this).useAndSetTxTitle(TextUtils.isEmpty(title) ? getString(R.string.living_title) : title);
        ((TextView) findViewById(R.id.living_title)).setText(title);
        String start = getIntent().getStringExtra("advance_start_time");
        TextView startTime = (TextView) findViewById(R.id.living_start_time);
        // The start time is formatted into the living_start_time string, and the view is hidden
        // when no start time was passed.
        startTime.setText(getString(R.string.living_start_time, start));
        startTime.setVisibility(TextUtils.isEmpty(start) ? View.GONE : View.VISIBLE);
        String image = getIntent().getStringExtra("advance_image_url");
        final ImageView cover = (ImageView) findViewById(R.id.living_cover);
        // When advance_image_url is missing, the ex_data extra is used as the cover URL instead.
        GlideUtil.loadImgLarge169Def(this, TextUtils.isEmpty(image) ? getIntent().getStringExtra("ex_data") : image, cover);

        String url = getIntent().getStringExtra("ex_url");
        videoView = (VideoView) findViewById(R.id.living_video);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Hides the cover once the stream is ready to play.
                cover.setVisibility(View.GONE);
            }
        });
        // Without a URL the player stays idle and the cover stays visible.
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }

        RecyclerView list = (RecyclerView) findViewById(R.id.living_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        final RecyclerView.Adapter<LiveRoomDynamicHolder> adapter = new RecyclerView.Adapter<LiveRoomDynamicHolder>() {
            @Override
            public LiveRoomDynamicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new LiveRoomDynamicHolder(LivingActivity.this, LayoutInflater.from(LivingActivity.this)
                        .inflate(R.layout.item_live_room_dynamic, parent, false));
            }

            @Override
            public void onBindViewHolder(LiveRoomDynamicHolder holder, int position) {
                // Binds straight from dynamics, so any change to that list needs a notify call.
                holder.setData(dynamics.get(position));
            }

            @Override
            public int getItemCount() {
                return dynamics.size();
            }
        };
        list.setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        params.put("liveUrl", url);
        // Asks for page 0 with 50 items; no further pages are ever requested.
        params.put("page", 0);
        params.put("size", 50);
        NetUtils.getNetAdapter().getLiveRoomDynamics(getOwnerName(), params, new AbsListNetCallback<LiveRoomDynamic>(LiveRoomDynamic.class) {
            @Override
            public void onSuc(List<LiveRoomDynamic> list) {
                // Clearing before adding makes a response replace the list rather than extend it;
                // a null body leaves it empty.
                dynamics.clear();
                if (list != null) {
                    dynamics.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_living);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground; nothing restarts it on resume.
        videoView.pause();
    }
}
