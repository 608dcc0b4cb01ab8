package com.welmenia.scfocus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welmenia.scfocus.application.Constances;

import java.io.IOException;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Starts the stand-in server in-process on a free port and points the app at it.
 */
public class TestServer {

    public static StandInServer start() throws IOException {
        StandInServer server = StandInServer.start(0);
        Constances.BASE_URL = "http://127.0.0.1:" + server.getPort() + "/";
        return server;
    }

    /**
     * Runs the main looper until the condition holds (xUtils answers from its own threads), at most 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
