package com.welmenia.scfocus.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.welmenia.scfocus.beans.AFileItem;
import com.welmenia.scfocus.beans.LiveItem;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.activities.H5NormalActivity;
import com.welmenia.scfocus.ui.activities.LivingActivity;
import com.welmenia.scfocus.ui.activities.VideoPlayActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面跳转与用户行为记录
 */
public class SkipUtil {

    public static void skipToAddUserOperate(Context context, String owner, int operateType, int sourceType,
                                            String operateDesc, String infoId, String channelId) {
        // The seven-argument form sends an empty phone number.
        skipToAddUserOperate(context, owner, operateType, sourceType, operateDesc, infoId, channelId, "");
    }

    /**
     * 向服务器记录一次用户行为
     */
    public static void skipToAddUserOperate(Context context, String owner, int operateType, int sourceType,
                                            String operateDesc, String infoId, String channelId, String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("operateType", operateType);
        params.put("sourceType", sourceType);
        params.put("operateDesc", operateDesc);
        params.put("infoId", infoId);
        params.put("channelId", channelId);
        params.put("phoneNumber", phone);
        // The reply is not used; onSuc has nothing to do.
        NetUtils.getNetAdapter().addUserOperate(owner, params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
            }
        });
    }

    /**
     * 打开新闻详情（newsType 4 为专题，7 为市州台新闻；搜索的直播打开直播页，主播打开其主页），params 为随新闻带入的其他参数
     */
    public static void skipWithNewsItem(Context context, NewsItem item, HashMap<String, Object> params) {
        if (item == null) return;
        // Order matters: a LiveItem opens the live screen and an AFileItem an HTML page before
        // newsType is looked at, so these subclasses never reach the detail screens.
        if (item instanceof LiveItem) {
            context.startActivity(livingIntent(context, item.getNewsUrl(), item.getNewsImage(), item.getNewsTitle(),
                    ((LiveItem) item).getLiveTime()));
            return;
        }
        if (item instanceof AFileItem) {
            context.startActivity(new Intent(context, H5NormalActivity.class).putExtra("ex_html", item.getNewsUrl()));
            return;
        }
        // Any type other than 4 or 7 falls back to NewesDetailActivity.
        String screen = item.getNewsType() == 4 ? "TopicDetailActivity" : item.getNewsType() == 7 ? "CountyNewsDetailActivity" : "NewesDetailActivity";
        // The target is named by string, so renaming or moving those activities is not caught at
        // compile time and only fails when starting.
        Intent intent = new Intent().setClassName(context, "com.welmenia.scfocus.ui.activities." + screen);
        intent.putExtra("ex_url", item.getNewsUrl());
        // Every extra is sent as a String through String.valueOf, so numbers arrive as text and a
        // null value as "null"; params must not be null.
        for (Map.Entry<String, Object> e : params.entrySet()) intent.putExtra(e.getKey(), String.valueOf(e.getValue()));
        context.startActivity(intent);
    }

    /**
     * 全屏播放视频（请求码 121），从 playedPos 处开始；返回时带回 ex_pos_item 与播放到的 ex_pos
     */
    public static void skipToVideoPlayWithCover(Fragment fragment, String url, int playedPos, int itemPos, String coverUrl) {
        // Started from the fragment, so the result returns to that fragment's onActivityResult.
        fragment.startActivityForResult(videoPlayIntent(fragment.getContext(), url, playedPos, itemPos, coverUrl), 121);
    }

    /**
     * 直播页：播放 url；封面同时放入 ex_data 与 advance_image_url，advance_* 带标题与原样的开始时间
     */
    public static Intent livingIntent(Context context, String url, String image, String title, String startTime) {
        // advance_type is always true for intents built here.
        return new Intent(context, LivingActivity.class).putExtra("ex_url", url).putExtra("ex_data", image)
                .putExtra("advance_type", true).putExtra("advance_title", title)
                .putExtra("advance_image_url", image).putExtra("advance_start_time", startTime);
    }

    public static Intent videoPlayIntent(Context context, String url, int playedPos, int itemPos, String coverUrl) {
        // ex_pos is the playback position to resume from and ex_pos_item the list position; both
        // travel as int extras.
        return new Intent(context, VideoPlayActivity.class).putExtra("ex_url", url).putExtra("ex_pos", playedPos)
                .putExtra("ex_pos_item", itemPos).putExtra("ex_cover", coverUrl);
    }
}
