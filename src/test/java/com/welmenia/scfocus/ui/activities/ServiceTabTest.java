/*
 * Exercises the third tab of MainActivity, a WebView showing the chosen city's service page served
 * by the local test server. The first test follows the default city's load, how HTTP errors are
 * handled, a city change through ExchangeCityActivity, and that the chosen city is kept by a new
 * MainActivity. The second sends bridge messages into the page with MallTest.callBridge and reads
 * which activity each one starts, first as a guest and then logged in. Setup clears the cached
 * city list and the user, so each test starts as a guest with the default city.
 */
package com.welmenia.scfocus.ui.activities;

import static com.welmenia.scfocus.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/**
 * The service tab of MainActivity against the stand-in server: the city's page, changing city, the page's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Cache is a singleton that outlives a single test, so a city list left behind by an
        // earlier test is dropped here.
        Cache.getInstance().setServiceCityList(null);
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    private static View serviceTab(MainActivity main, int id) {
        // The tab is shown before its fragment is looked up so that "tab2" exists with a view;
        // calling this again also re-shows the tab, which the token checks rely on to trigger a
        // reload.
        main.showTab(2);
        return main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(id);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String city(String id) {
        // For example, city("510100") gives BASE_URL + "sctv/city/510100.html".
        return Constances.BASE_URL + "sctv/city/" + id + ".html";
    }

    @Test
    public void defaultCityLoads_aMissingImageKeepsItShown_errorViewRetries_aChosenCityLoadsAndIsKeptAfterRestart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final WebView web = (WebView) serviceTab(main, R.id.service_web);
        // The default city is resolved asynchronously, so the test waits until the WebView has
        // been given that city's page.
        waitFor(() -> city("510100").equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(WebPagesTest.fetch(city("510100")).contains("公积金查询"));

        // An HTTP error for an image, which is not the main frame, must leave the page visible;
        // only the main-frame error sent next brings up the error view.
        WebPagesTest.imageMissing(web);
        assertEquals(View.VISIBLE, web.getVisibility());
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, WebPagesTest.request(city("510100"), true), null);
        assertEquals(View.VISIBLE, serviceTab(main, R.id.load_error).getVisibility());
        // Loading a blank page first means the check after the retry click can only pass if the
        // retry reloaded the city page.
        web.loadUrl("about:blank");
        click(serviceTab(main, R.id.load_error));
        assertEquals(city("510100"), shadowOf(web).getLastLoadedUrl());

        click(serviceTab(main, R.id.title_top_address));
        ShadowActivity.IntentForResult toExchange = shadowOf(main).getNextStartedActivityForResult();
        Activity exchange = Robolectric.buildActivity(ExchangeCityActivity.class, toExchange.intent).setup().get();
        ListView list = exchange.findViewById(R.id.exchange_city_list);
        // populateItems makes the ListView create its rows so a click can be simulated; item 1 is
        // the city that the assertions expect as 510700.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(1);
        // The picker's result intent is delivered to MainActivity as the answer to the request it
        // started.
        shadowOf(main).receiveResult(toExchange.intent, Activity.RESULT_OK, shadowOf(exchange).getResultIntent());
        assertEquals(city("510700"), shadowOf(web).getLastLoadedUrl());
        assertEquals("绵阳", ((TextView) serviceTab(main, R.id.title_top_address)).getText().toString());

        // Dropped again so the new MainActivity cannot take the city from memory; the chosen city
        // must come from what is kept after the cache is cleared.
        Cache.getInstance().setServiceCityList(null);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        final WebView web2 = (WebView) serviceTab(again, R.id.service_web);
        waitFor(() -> city("510700").equals(shadowOf(web2).getLastLoadedUrl()));
    }

    /** The first bridge message among the links of a served page that contains the marker. */
    private static String bridgeCall(String page, String marker) {
        // The lazy group takes the first argument of each callRouter(..., "") link, an
        // HTML-escaped JSON string literal. Html.fromHtml turns entities such as &quot; back into
        // quotes, JsonParser reads the literal, and getAsString gives the message text. Returns
        // null when no message contains the marker.
        Matcher m = Pattern.compile("callRouter\\((.*?), \"\"\\)").matcher(page);
        while (m.find()) {
            String call = new JsonParser().parse(Html.fromHtml(m.group(1)).toString()).getAsString();
            if (call.contains(marker)) return call;
        }
        return null;
    }

    /** What the WebView tells its client when the page it was last given starts. */
    private static void pageStarted(WebView web) {
        // Sent before the bridge calls, as the WebView would report a page start; the favicon
        // argument is null.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
    }

    /**
     * Describes the next started activity as its short class name followed by each extra as "
     * key=value". Keys are sorted through a TreeSet so the string is stable, for example
     * ".ui.activities.ServiceH5Activity ex_url=<url>". Returns null when nothing was started,
     * which the final assertNull relies on.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) return null;
        StringBuilder b = new StringBuilder(i.getComponent().getShortClassName());
        for (String k : i.getExtras() == null ? new TreeSet<String>() : new TreeSet<>(i.getExtras().keySet())) {
            b.append(' ').append(k).append('=').append(i.getExtras().get(k));
        }
        return b.toString();
    }

    @Test
    public void bridgeCallsOpenTheirScreens_aGuestIsSentToLogin_theTokenJoinsThePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final WebView web = (WebView) serviceTab(main, R.id.service_web);
        waitFor(() -> city("510100").equals(shadowOf(web).getLastLoadedUrl()));
        pageStarted(web);

        String service = Constances.BASE_URL + "sctv/city/510100/0.html";
        MallTest.callBridge(web, "{\"method\":\"otherUrl\",\"data\":{\"url\":\"" + service + "\"}}");
        // An "otherUrl" message opens its url in ServiceH5Activity, passed as the only extra.
        assertEquals(".ui.activities.ServiceH5Activity ex_url=" + service, next(main));
        MallTest.callBridge(web, MallTest.detailJson("g1", "0"));
        // As a guest, both a goods detail and "checkmore" start LoginActivity with no extras
        // instead of their screens.
        assertEquals(".ui.activities.LoginActivity", next(main));
        MallTest.callBridge(web, "{\"method\":\"checkmore\",\"data\":{}}");
        assertEquals(".ui.activities.LoginActivity", next(main));

        TestServer.loginAs("13800000002");
        MallTest.callBridge(web, MallTest.detailJson("g1", "0"));
        // After logging in on the server, the same detail message opens CommodityDetailActivity
        // with the goods' JSON path and detail page.
        assertEquals(".ui.activities.CommodityDetailActivity ex_json=/shop/goods/g1.json ex_url=/shop/detail.html", next(main));
        // the page's goods of ptype 1 and 2 open their web screens, which load the goods pages
        String page = WebPagesTest.fetch(city("510100"));
        // These are the page's own messages for goods of ptype 1 and 2; each starts a different
        // web activity, which is built and checked for the goods page it loads.
        MallTest.callBridge(web, bridgeCall(page, "\"ptype\":\"1\""));
        Activity tyfo = Robolectric.buildActivity(TYFOH5Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(WebPagesTest.fetch(WebPagesTest.loaded(tyfo, R.id.webView_h5)).contains("蜀绣书签"));
        MallTest.callBridge(web, bridgeCall(page, "\"ptype\":\"2\""));
        Activity goods = Robolectric.buildActivity(H5NormalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(WebPagesTest.fetch(WebPagesTest.loaded(goods, R.id.webView_h5)).contains("川剧脸谱冰箱贴"));
        MallTest.callBridge(web, "{\"method\":\"checkmore\",\"data\":{}}");
        assertEquals(".ui.activities.IntegralStoreActivity", next(main));

        main.showTab(0);
        serviceTab(main, R.id.service_web);
        // Leaving the tab and showing it again reloads the page with the logged-in user's token as
        // its query.
        assertEquals(city("510100") + "?token=" + UserManager.getInstance().getToken(), shadowOf(web).getLastLoadedUrl());
        // logged out: the page comes back without the old token
        main.showTab(3);
        UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Logging out through UserInfoActivity clears the user, so re-showing the tab reloads the
        // page without a token.
        click(user.findViewById(R.id.user_info_logout));
        serviceTab(main, R.id.service_web);
        assertEquals(city("510100"), shadowOf(web).getLastLoadedUrl());
        TestServer.loginAs("13800000002");
        // The same city page is loaded by its localhost address and the server's port rather than
        // through BASE_URL; after its start, "checkmore" starts no activity at all, even though a
        // user is logged in.
        web.loadUrl("http://localhost:" + server.getPort() + "/sctv/city/510100.html");
        pageStarted(web);
        MallTest.callBridge(web, "{\"method\":\"checkmore\",\"data\":{}}");
        assertNull(next(main));
    }
}
