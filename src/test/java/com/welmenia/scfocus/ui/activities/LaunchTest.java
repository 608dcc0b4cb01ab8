/*
 * Starts the app the way the launcher does and follows SplashActivity to MainActivity against a
 * local server. Covered are the guide on first start, the ad countdown on later starts, a tap on
 * an ad, the skip button with a start target, a saved start image, and a start with no ads. Time
 * is advanced by idling the paused main looper, and the activities started are read from the
 * shadow's queue, skipping entries with no component. Tests that must skip the guide call
 * laterStart first. Native graphics let showWhatIsOnScreen draw real pixels into its bitmap.
 */
package com.welmenia.scfocus.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.beans.NewsItem;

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
import java.net.HttpURLConnection;
import java.net.URL;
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

    private SplashActivity launch() throws Exception {
        return launch(null);
    }

    /** Started as Android starts the app: the manifest's launcher activity, with a target as a notification has. */
    private SplashActivity launch(NewsItem target) throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent comes from the manifest, so this also checks that SplashActivity is
        // the launcher activity.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        if (target != null) {
            // skipGoesToMainAtOnceAndMainOpensTheStartsTarget checks that MainActivity opens this
            // target's news URL in NewesDetailActivity.
            launcher.putExtra("ex_type", 1).putExtra("ex_data", target);
        }
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // the version check ends in 210, then (200 ms later) the start page asks for the ads
        long end = System.currentTimeMillis() + 10000;
        // Loops until either the ad view or the skip countdown is visible. The real sleep lets
        // background answers arrive, and idleFor moves the looper clock 50 ms per round. Ten
        // seconds is the limit.
        while (splash.findViewById(R.id.act_aplash_ad).getVisibility() != View.VISIBLE
                && splash.findViewById(R.id.skip_cv).getVisibility() != View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return splash;
    }

    private void laterStart() {
        // START_KEY false with stored version 1 makes the splash skip the guide and go to the ads,
        // as the later-start tests expect.
        SharedPreferencesUtil.setParam(context, SplashActivity.START_KEY, false);
        SharedPreferencesUtil.setParam(context, SplashActivity.APP_VERSION_KEY, 1);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next activity started, past the permission request that the splash starts first. */
    private static String next(Activity activity) {
        Intent intent = nextIntent(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Intent nextIntent(Activity activity) {
        Intent intent;
        do {
            // Intents with no component are skipped; a null from the shadow ends the loop and is
            // returned.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static View currentPage(SplashActivity splash) {
        // The pager is the first child of the splash_images container.
        ViewPager pager = (ViewPager) ((ViewGroup) splash.findViewById(R.id.splash_images)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays its pages side by side and scrolls to the shown one, so the current
            // page is the child whose left edge equals scrollX. For example, with 1080 px pages
            // and no margin, page 4 has left 4320 and scrollX is 4320.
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
        // First start shows five guide pages.
        assertEquals(5, pager.getAdapter().getCount());
        // no countdown on the guide, and a tap before the last page does nothing
        idle(10);
        currentPage(splash).performClick();
        // Ten seconds of looper time pass without leaving the guide, and a tap on the first page
        // starts nothing.
        assertNull(next(splash));

        // Without smooth scrolling the pager jumps straight to the last page, index 4; one second
        // of idle lets it settle before the tap.
        pager.setCurrentItem(4, false);
        idle(1);
        currentPage(splash).performClick();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
        assertFalse((boolean) SharedPreferencesUtil.getParam(context, SplashActivity.START_KEY, true));
        // Leaving the guide stores START_KEY false and APP_VERSION_KEY 1, the same values
        // laterStart writes.
        assertEquals(1, (int) SharedPreferencesUtil.getParam(context, SplashActivity.APP_VERSION_KEY, 0));
    }

    @Test
    public void laterStartCountsDownThroughTheAdsToMain() throws Exception {
        laterStart();
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_time).getVisibility());
        ViewPager pager = (ViewPager) ((ViewGroup) splash.findViewById(R.id.splash_images)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        idle(3);
        assertNull(next(splash));
        // Two ad pages are shown. After 3 s nothing has started yet, and the pager has moved on to
        // the second ad.
        assertEquals(1, pager.getCurrentItem());
        // Six more seconds end the countdown, and MainActivity starts.
        idle(6);
        Intent main = nextIntent(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The main screen is built from the splash's intent and written out for a look at what the
        // user sees.
        showWhatIsOnScreen(Robolectric.buildActivity(MainActivity.class, main).setup().get());
    }

    /** Writes the screen to target/launch-main.png and prints its visible texts. */
    private static void showWhatIsOnScreen(Activity activity) throws Exception {
        // The idle lets layout run, so the decor has a non-zero size; Bitmap.createBitmap rejects
        // a width or height of 0.
        idle(1);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/launch-main.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println(activity.getClass().getSimpleName() + " (screenshot " + file + "):" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Only shown, non-empty TextViews count. The walk is depth-first in child order, so the
        // printed texts follow the view tree.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void mainSwitchesBetweenItsTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_rebllion, R.id.main_tab_service, R.id.main_tab_mine};
        // The tabs are visited in the order 3, 1, 2, 0, so each switch comes from a different tab
        // and the loop ends on home.
        for (int i : new int[]{3, 1, 2, 0}) {
            main.findViewById(tabs[i]).performClick();
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, main.findViewById(tabs[j]).isSelected());
                Fragment f = main.getSupportFragmentManager().findFragmentByTag("tab" + j);
                // Fragments are tagged tab0 to tab3. A tab never opened has no fragment and is
                // skipped; every fragment except the selected tab's must be hidden.
                if (f != null) {
                    assertEquals(i != j, f.isHidden());
                }
            }
        }
        // Back pressed on the home tab finishes MainActivity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTapOnAnAdOpensItsNewsOverMain() throws Exception {
        laterStart();
        SplashActivity splash = launch();
        currentPage(splash).performClick();
        // startActivities(MainActivity, NewesDetailActivity): the news on top of the main screen
        java.util.Set<String> started = new java.util.HashSet<>();
        // A tap on the current ad starts two activities; names are collected until the queue
        // returns null.
        for (String name = next(splash); name != null; name = next(splash)) {
            started.add(name);
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(MainActivity.class.getName(),
                NewesDetailActivity.class.getName())), started);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipGoesToMainAtOnceAndMainOpensTheStartsTarget() throws Exception {
        laterStart();
        NewsItem target = new NewsItem();
        // The target points at a news document on the local server.
        target.setNewsUrl(Constances.BASE_URL + "sctv/news/n1.json");
        SplashActivity splash = launch(target);
        splash.findViewById(R.id.splash_skip).performClick();
        Intent main = nextIntent(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Skip starts MainActivity right away. Built from that intent, MainActivity starts
        // NewesDetailActivity with the target's URL in ex_url, so the target extras are carried
        // along.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(target.getNewsUrl(), detail.getStringExtra("ex_url"));
    }

    private static void noAds() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constances.BASE_URL + "api/setStartPageAds").openConnection();
        c.setDoOutput(true);
        // show=false tells the server to return no start-page ads; getResponseCode sends the
        // request and checks that it was accepted.
        c.getOutputStream().write("show=false".getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void aSavedStartImageWithoutAdsSetsUpTheAdScreenOnce() throws Exception {
        laterStart();
        File image = new File(context.getCacheDir(), "start.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SharedPreferencesUtil.setParam(context, "GIF_PATH", image.getPath());
        // A 4x4 PNG in the cache, stored under GIF_PATH with TIME 1, serves as a saved start image
        // shown for one second.
        SharedPreferencesUtil.setParam(context, "TIME", 1);
        noAds();
        SplashActivity splash = launch();
        final View skip = splash.findViewById(R.id.splash_skip);
        // the image's second over, its timer sets up the ad screen
        TestServer.waitFor(() -> shadowOf(skip).getOnClickListener() != null);
        View.OnClickListener first = shadowOf(skip).getOnClickListener();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, shadowOf(skip).getOnClickListener());
    }

    @Test
    public void withNoAdsTheSplashCountsDownToMain() throws Exception {
        laterStart();
        noAds();
        SplashActivity splash = launch();
        // Without ads the ad view stays gone. The countdown has not ended after 2 s, and
        // MainActivity has started after 4 s.
        assertEquals(View.GONE, splash.findViewById(R.id.act_aplash_ad).getVisibility());
        idle(2);
        assertNull(next(splash));
        idle(2);
        assertEquals(MainActivity.class.getName(), next(splash));
    }
}
