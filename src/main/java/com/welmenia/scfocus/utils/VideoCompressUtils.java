/*
 * Holds the size and duration thresholds that decide whether a video needs compressing, and
 * reports compression results to a Handler as message codes.
 */
package com.welmenia.scfocus.utils;

import android.content.Context;
import android.os.Handler;

/**
 * 视频压缩。结果发给 handler：0 成功，1 本机无法压缩，5 进度（obj 为百分比）
 */
public class VideoCompressUtils {

    /**
     * 小于 20M 或短于 10 秒的视频不压缩
     */
    private static final long MIN_SIZE = 20L * 1024 * 1024;
    /**
     * In milliseconds, matching the ten seconds in the comment above.
     */
    private static final long MIN_DURATION = 10000;

    private static VideoCompressUtils instance;

    public static synchronized VideoCompressUtils getInstance() {
        if (instance == null) {
            instance = new VideoCompressUtils();
        }
        return instance;
    }

    public static boolean isShoudCompress(long size, long duration) {
        // Both limits must be reached: a 30 MB video lasting 5 seconds gives false because 5000 is
        // below 10000.
        return size >= MIN_SIZE && duration >= MIN_DURATION;
    }

    /**
     * 这一版没有带视频编码器，压缩以 1 结束，原视频照常上传
     */
    public void compressVideoResource(Context context, long size, String path, Handler handler) {
        handler.sendEmptyMessage(1);
    }
}
