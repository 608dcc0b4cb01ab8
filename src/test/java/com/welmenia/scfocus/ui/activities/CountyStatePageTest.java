/*
 * Opens CountyStatePageActivity with station id 240, a title and a feed address, and checks what
 * it lists from the local server. It also checks how the pull refresh ends and how a row opens
 * CountyNewsDetailActivity. A stopped server and an address that is not a .json one both end in
 * the 数据错误 toast. In the second case the list gets no adapter at all.
 */
package com.welmenia.scfocus.ui.activities;

import static com.welmenia.scfocus.ui.activities.NewsDetailTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welmenia.scfocus.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The county station page lists the stand-in's RSS feed; an item opens the county news detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CountyStatePageTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the page with a fixed station id, title and hot tag; only the feed address varies
     * between tests.
     */
    private CountyStatePageActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountyStatePageActivity.class)
                .putExtra("ex_id", "240").putExtra("ex_title", "绵阳台").putExtra("hot_tag", "1").putExtra("ex_url", url);
        return Robolectric.buildActivity(CountyStatePageActivity.class, intent).setup().get();
    }

    @Test
    public void theStationsFeedIsListedTheRefreshEndsAndAnItemOpens() throws Exception {
        // as the located city opens it (HomeFragment): the station's address, relative to the server
        final CountyStatePageActivity page = open("sctv/station/240.json");
        // The page is ready once its refresh indicator stops.
        TestServer.waitFor(() -> !page.refreshLayout.isRefreshing());
        assertEquals("绵阳台", page.channelName.getText().toString());
        String shown = texts(page.video_list);
        // Rows are read as title, newline, time. Only this station's items may appear, not the
        // Chengdu item, topic entries or the Luzhou items. The joined text is the failure message.
        assertTrue(shown, shown.contains("绵阳科技城新项目签约\n2018-05-02 12:00\n") && shown.contains("绵阳越王楼夜景亮灯"));
        assertFalse(shown, shown.contains("成都地铁新线开通试运营") || shown.contains("专题") || shown.contains("泸州"));

        // The first line of the joined text is the first row's title, which the detail page must
        // show.
        String first = shown.substring(0, shown.indexOf('\n'));
        page.video_list.getChildAt(0).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(CountyNewsDetailActivity.class.getName(), open.getComponent().getClassName());
        final CountyNewsDetailActivity detail = Robolectric.buildActivity(CountyNewsDetailActivity.class, open).setup().get();
        // The detail loads its news asynchronously, so the test waits for a non-empty title.
        TestServer.waitFor(() -> detail.newes_title.getText().length() > 0);
        assertEquals(first, detail.newes_title.getText().toString());
    }

    @Test
    public void aFeedThatCannotBeFetchedEndsTheRefreshWithAMessage() throws Exception {
        // With the server stopped before the page opens, the fetch fails, yet the refresh must
        // still end.
        server.stop();
        final CountyStatePageActivity page = open("sctv/station/240.json");
        TestServer.waitFor(() -> !page.refreshLayout.isRefreshing());
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageUrlThatIsNotJsonFetchesNothing() throws Exception {
        CountyStatePageActivity page = open("sctv/station/510700");
        // One idle is enough because no request goes out; the error toast shows and no adapter is
        // ever set on the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertNull(page.video_list.getAdapter());
    }
}
