package com.welmenia.scfocus.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * The start: SplashActivity from the launcher, against the stand-in server, to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Started as Android starts the app: the manifest's launcher activity. */
    private SplashActivity launch() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // the version check ends in 210, then (200 ms later) the start page asks for the ads
        long end = System.currentTimeMillis() + 10000;
        while (splash.findViewById(R.id.act_aplash_ad).getVisibility() != View.VISIBLE
                && splash.findViewById(R.id.skip_cv).getVisibility() != View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return splash;
    }

    private void laterStart() {
        SharedPreferencesUtil.setParam(context, SplashActivity.START_KEY, false);
        SharedPreferencesUtil.setParam(context, SplashActivity.APP_VERSION_KEY, 1);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next activity started, past the permission request that the splash starts first. */
    private static String next(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static View currentPage(SplashActivity splash) {
        ViewPager pager = (ViewPager) ((ViewGroup) splash.findViewById(R.id.splash_images)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void firstStartShowsTheGuideAndItsLastPageOpensMain() throws Exception {
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.rl_time).getVisibility());
        ViewPager pager = (ViewPager) ((ViewGroup) splash.findViewById(R.id.splash_images)).getChildAt(0);
        assertEquals(5, pager.getAdapter().getCount());
        // no countdown on the guide, and a tap before the last page does nothing
        idle(10);
        currentPage(splash).performClick();
        assertNull(next(splash));

        pager.setCurrentItem(4, false);
        idle(1);
        currentPage(splash).performClick();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
        assertFalse((boolean) SharedPreferencesUtil.getParam(context, SplashActivity.START_KEY, true));
        assertEquals(1, (int) SharedPreferencesUtil.getParam(context, SplashActivity.APP_VERSION_KEY, 0));
    }
}
