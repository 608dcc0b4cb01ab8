/* Stand-in for GSYVideoPlayer's Debuger (the player is not rebuilt here): a debug-output switch. */
package com.shuyu.gsyvideoplayer.utils;

public class Debuger {

    private static boolean debug;

    public static void enable() {
        debug = true;
    }

    public static void disable() {
        debug = false;
    }
}
