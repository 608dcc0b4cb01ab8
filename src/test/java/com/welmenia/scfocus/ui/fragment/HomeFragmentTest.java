/*
 * Drives MainActivity's first tab under Robolectric against a local TestServer. It checks that the
 * home fragment turns the server's channel list into pager tabs, recovers from a failed load, adds
 * columns, reacts to a located or chosen city and opens the look-back screens. Each test calls
 * start(), which builds the activity and waits until the pager has an adapter or the no-data view
 * shows. Small helpers then fetch the pager, its HomePagerAdapter and laid-out lists from the
 * fragment's view. setUp resets the cached city state and the location system property, so a test
 * has no chosen city and no location unless it sets one.
 */
package com.welmenia.scfocus.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.ui.activities.AddColumnActivity;
import com.welmenia.scfocus.ui.activities.ChooseCityActivity;
import com.welmenia.scfocus.ui.activities.CountyStatePageActivity;
import com.welmenia.scfocus.ui.activities.LookBackActivity;
import com.welmenia.scfocus.ui.activities.MainActivity;
import com.welmenia.scfocus.ui.activities.ReviewActivity;
import com.welmenia.scfocus.ui.adapter.HomePagerAdapter;
import com.welmenia.scfocus.ui.adapter.holder.AnchorColumnHolder;
import com.welmenia.scfocus.ui.adapter.holder.AnchorReDataHolder;
import com.welmenia.scfocus.ui.dialog.ChooseCityFuncFragment;
import com.welmenia.scfocus.ui.utils.CityContrastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import standin.StandInServer;

/**
 * The home tab of MainActivity against the stand-in server: channel tabs, pages, add column, city, location
 * prompt and look back.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Started in setUp and stopped in tearDown, one server per test.
     */
    private StandInServer server;
    /**
     * Kept so tests can read the intents the activity started, and can destroy it and call start()
     * again to check what survives a restart.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Cache is reached through getInstance and outlives any one activity, so the shown-city
        // flag and the chosen city are cleared here to keep a city picked by one test out of the
        // next test's title and news.
        Cache.getInstance().setCityShow(false);
        Cache.getInstance().setChoosedCity(null);
        // The location tests put their location into this property; clearing it means a plain
        // start() has no location to act on.
        System.clearProperty("baidu.location");
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared again so a location set during a test does not reach whichever test runs next in
        // the same JVM.
        System.clearProperty("baidu.location");
    }

    private HomeFragment start() throws Exception {
        // setup() takes the activity through create, start and resume, so the fragment's view
        // exists before the tag lookup.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first tab is registered under the tag "tab0"; the cast fails if another fragment
        // type sits there.
        final HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("tab0");
        // The channel load is asynchronous, and either outcome ends the wait: success installs the
        // pager adapter, failure shows the no-data view, as
        // aFailedLoadShowsNoDataAndATapLoadsAgain relies on.
        TestServer.waitFor(() -> pager(home).getAdapter() != null || visible(home, R.id.home_no_data_ct));
        return home;
    }

    private static ViewPager pager(HomeFragment home) {
        return (ViewPager) home.getView().findViewById(R.id.home_content_vp);
    }

    private static HomePagerAdapter adapter(HomeFragment home) {
        return (HomePagerAdapter) pager(home).getAdapter();
    }

    private static boolean visible(HomeFragment home, int id) {
        // Reads only this view's own visibility flag, not that of its parents.
        return home.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits for at least one row, then measures and lays the list out at 1080x1920 so that rows
     * exist as child views the caller can click or inspect.
     */
    private static RecyclerView listWithRows(View root, int id) throws Exception {
        final RecyclerView list = (RecyclerView) root.findViewById(id);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Both specs are 0, meaning UNSPECIFIED with size 0; the explicit layout on the next step
        // sets the real bounds.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Clicks as a user does; idles so that ButterKnife's debouncing lets the next click through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, starting with the view
     * itself, or null when there is none; it is used to reach the CheckBox inside the city
     * dialog's window.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // The loop condition checks both the type and the bound, so a leaf view that is not a
        // match ends the search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static Intent next(Activity activity) {
        // Each call removes the next intent Robolectric recorded, so successive calls return
        // successive starts, and null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void channelsBecomeTabsWithTvSecondAndNewsOpenTheirDetail() throws Exception {
        HomeFragment home = start();
        HomePagerAdapter adapter = adapter(home);
        // 12 channels less search (8), look back (9) and report (10): 9 columns, the first 7 shown
        assertEquals(7, adapter.getCount());
        assertEquals("推荐", adapter.getPageTitle(0));
        assertEquals("电视", adapter.getPageTitle(1));
        assertTrue(visible(home, R.id.home_add_iv));
        assertTrue(adapter.getFragmentByPos(0) instanceof GreatestFragment);
        assertTrue(adapter.getFragmentByPos(1) instanceof TvFragment);
        // getPosCurrentPage maps a channel id to its tab position: id "5" is at tab 4, while "9",
        // one of the channels dropped from the columns, gives -1.
        assertEquals(4, adapter.getPosCurrentPage("5"));
        assertEquals(-1, adapter.getPosCurrentPage("9"));

        // Tapping the first row of the featured page's news list must start the news detail screen
        // with a URL extra taken from the server's data.
        RecyclerView news = listWithRows(adapter.getFragmentByPos(0).getView(), R.id.news_column_list);
        news.getChildAt(0).performClick();
        Intent detail = next(main.get());
        assertEquals("com.welmenia.scfocus.ui.activities.NewesDetailActivity", detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("ex_url").contains("sctv/news/"));

        final TvFragment tv = (TvFragment) adapter.getFragmentByPos(1);
        // The TV page loads its own tabs, and two are expected from the server before play is
        // tapped.
        TestServer.waitFor(() -> tv.tabLayout.getTabCount() == 2);
        click(tv.play);
        assertTrue(tv.hasShowPlayer());
        // Switching to the TV tab and then tapping the title logo both opens the city chooser and
        // stops the TV player, so playback does not continue behind the chooser.
        pager(home).setCurrentItem(1);
        click(home.getView().findViewById(R.id.title_top_logo));
        assertFalse(tv.hasShowPlayer());
        assertEquals(ChooseCityActivity.class.getName(), next(main.get()).getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsNoDataAndATapLoadsAgain() throws Exception {
        // BASE_URL is a mutable static used by every request; it is saved here and restored before
        // the retry so the reload reaches the server again.
        String base = Constances.BASE_URL;
        // Pointing requests at a local port with no listener makes the first load fail.
        Constances.BASE_URL = "http://127.0.0.1:1/";
        final HomeFragment home = start();
        assertTrue(visible(home, R.id.home_no_data_ct));
        assertFalse(visible(home, R.id.home_content_ll));

        Constances.BASE_URL = base;
        // Tapping the no-data view retries the load; with the URL restored, the pager gets its
        // adapter and the content layout replaces the no-data view.
        click(home.getView().findViewById(R.id.home_no_data_ct));
        TestServer.waitFor(() -> pager(home).getAdapter() != null);
        assertTrue(visible(home, R.id.home_content_ll));
        assertEquals(7, adapter(home).getCount());
    }

    @Test
    public void addedColumnsBecomeTabsAndStayChosenAcrossStarts() throws Exception {
        HomeFragment home = start();
        click(home.getView().findViewById(R.id.home_add_iv));
        // AddColumnActivity is started for a result, so it is read from the for-result queue
        // rather than with next().
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(AddColumnActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries all 9 columns, not only the 7 shown as tabs, so the chooser can offer
        // the hidden ones.
        assertEquals(9, ((ArrayList<?>) intent.getSerializableExtra(HomeFragment.COLUMN_DATA)).size());

        AddColumnActivity add = Robolectric.buildActivity(AddColumnActivity.class, intent).setup().get();
        ListView list = (ListView) add.findViewById(R.id.add_column_list);
        // Row 8, the last column, starts unchecked. Checking it and pressing back returns
        // select_pos 7, the index the new tab gets after the existing tabs 0 to 6; the pager is
        // later expected on that index.
        assertFalse(list.isItemChecked(8));
        shadowOf(list).performItemClick(8);
        add.findViewById(R.id.title_top_layout_back).performClick();
        Intent result = shadowOf(add).getResultIntent();
        assertEquals(7, result.getIntExtra("select_pos", 0));

        // The result is handed straight to the fragment with the request code it used, as the
        // activity would forward it.
        home.onActivityResult(HomeFragment.REQUEST_CODE, Activity.RESULT_OK, result);
        // Advancing the main looper 300 ms lets delayed work run, such as rebuilding the pager and
        // moving to the new tab, before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(8, adapter(home).getCount());
        assertEquals("健康", adapter(home).getPageTitle(7));
        assertEquals(7, pager(home).getCurrentItem());

        // Destroying MainActivity and starting a new one shows the added column was stored, not
        // just held by the old fragment.
        main.pause().stop().destroy();
        assertEquals(8, adapter(start()).getCount());
    }

    @Test
    public void aCityOutsideChengduIsOfferedAndARememberedYesSwitchesWithoutAsking() throws Exception {
        // The property supplies the location as four comma-separated fields, for a city that
        // start() must offer in a dialog.
        System.setProperty("baidu.location", "四川省,绵阳市,涪城区,240");
        HomeFragment home = start();
        shadowOf(Looper.getMainLooper()).idle();
        // The city offer is a ChooseCityFuncFragment added to the home fragment's child fragment
        // manager under NET_TAG.
        ChooseCityFuncFragment dialog = (ChooseCityFuncFragment) home.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.NET_TAG);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        // Checking the dialog's box before pressing the positive button makes the yes remembered,
        // which the second half of the test depends on.
        find(alert.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent station = next(main.get());
        // Accepting opens that city's station page with its name as ex_title and init_isSubscribe
        // set.
        assertEquals(CountyStatePageActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("绵阳", station.getStringExtra("ex_title"));
        assertTrue(station.getBooleanExtra("init_isSubscribe", false));

        // located in another city later: switched at once
        main.pause().stop().destroy();
        // With the answer remembered, a later location in a different city opens its station page
        // straight away and no dialog is added.
        System.setProperty("baidu.location", "四川省,宜宾市,翠屏区,186");
        home = start();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getChildFragmentManager().findFragmentByTag(HomeFragment.NET_TAG));
        assertEquals("宜宾", next(main.get()).getStringExtra("ex_title"));
    }

    @Test
    public void luzhouSwitchesTheTitleChengduAsksNothing() throws Exception {
        // CityContrastUtils is reached through getInstance; these checks pin how the ids "75" and
        // "331" are classed, which the rest of the test depends on.
        CityContrastUtils cities = CityContrastUtils.getInstance();
        assertTrue(cities.isChDu("75"));
        assertFalse(cities.isLZ("75"));
        assertTrue(cities.isLZ("331"));
        assertEquals("泸州", cities.getCityState("331").getInstitutionName());

        HomeFragment home = start();
        shadowOf(Looper.getMainLooper()).idle();
        // With the location property cleared, start() adds no city dialog.
        assertNull(home.getChildFragmentManager().findFragmentByTag(HomeFragment.NET_TAG));
        main.pause().stop().destroy();

        // A location whose id isLZ accepts brings up the offer dialog; accepting it switches the
        // header to lz_home_top and sets the title text to that station.
        System.setProperty("baidu.location", "四川省,泸州市,江阳区,331");
        home = start();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseCityFuncFragment dialog = (ChooseCityFuncFragment) home.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.NET_TAG);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(home, R.id.lz_home_top));
        assertEquals("泸州", ((TextView) home.getView().findViewById(R.id.title_txt)).getText().toString());
        // the featured page lists the station's news
        final RecyclerView news = listWithRows(adapter(home).getFragmentByPos(0).getView(), R.id.news_column_list);
        // The featured list reloads for the station, and exactly two rows are expected from the
        // server's data for it.
        TestServer.waitFor(() -> news.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aChosenCityShowsItsTitleAndNewsOnTheHomePage() throws Exception {
        HomeFragment home = start();
        // Picks row 6 of the chooser list. The chosen name is stored in Cache, and the title and
        // news then follow it.
        chooseCity(home, 6);
        assertEquals("绵阳", Cache.getInstance().getChoosedCity());
        assertTrue(visible(home, R.id.lz_home_top));
        assertEquals("绵阳", ((TextView) home.getView().findViewById(R.id.title_txt)).getText().toString());
        final RecyclerView news = listWithRows(adapter(home).getFragmentByPos(0).getView(), R.id.news_column_list);
        // The same RecyclerView is reused after the reload, so polling its first row's title is
        // what shows the featured news changed to the city.
        TestServer.waitFor(() -> firstTitle(news).startsWith("绵阳"));
        // another station: the featured page follows it
        chooseCity(home, 4);
        assertEquals("泸州", ((TextView) home.getView().findViewById(R.id.title_txt)).getText().toString());
        TestServer.waitFor(() -> firstTitle(news).startsWith("泸州"));
    }

    /**
     * Opens the chooser from the title logo and picks a row. Pausing and resuming MainActivity
     * then replays the return from the chooser, after which the home fragment shows the new city.
     */
    private void chooseCity(HomeFragment home, int position) {
        click(home.getView().findViewById(R.id.title_top_logo));
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, next(main.get())).setup().get();
        shadowOf((ListView) choose.findViewById(R.id.choose_city_list)).performItemClick(position);
        // Picking a row must finish the chooser.
        assertTrue(choose.isFinishing());
        main.pause().resume();
    }

    /**
     * Lays the list out again on each call, because the condition is polled while the data changes
     * and the holder for position 0 is only present after layout.
     */
    private static String firstTitle(RecyclerView news) {
        news.measure(0, 0);
        news.layout(0, 0, 1080, 1920);
        return ((TextView) news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_news_title)).getText().toString();
    }

    @Test
    public void lookBackListsProgrammesAndAProgrammeItsEpisodes() throws Exception {
        HomeFragment home = start();
        // The look-back entry on the home page must open LookBackActivity.
        click(home.getView().findViewById(R.id.home_look_back_tv));
        Intent intent = next(main.get());
        assertEquals(LookBackActivity.class.getName(), intent.getComponent().getClassName());

        LookBackActivity lookBack = Robolectric.buildActivity(LookBackActivity.class, intent).setup().get();
        RecyclerView list = listWithRows(lookBack.getWindow().getDecorView(), R.id.look_back_list);
        // The list mixes view types: row 0 uses AnchorReDataHolder, whose update label must match
        // the pattern with a number, and row 1 uses AnchorColumnHolder.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof AnchorReDataHolder);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.item_anchor_recommen_data_update)).getText().toString()
                .matches("更新至:\\d+期"));
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof AnchorColumnHolder);
        // Clicking a programme opens ReviewActivity, whose episode list uses the same
        // look_back_list id.
        list.getChildAt(0).performClick();
        Intent review = next(lookBack);
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());

        ReviewActivity episodes = Robolectric.buildActivity(ReviewActivity.class, review).setup().get();
        assertTrue(listWithRows(episodes.getWindow().getDecorView(), R.id.look_back_list).getAdapter().getItemCount() > 0);
    }
}
