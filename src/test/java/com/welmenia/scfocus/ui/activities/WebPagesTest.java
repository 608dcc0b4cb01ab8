/*
 * Checks the app's web screens, HelpCenterActivity, ServiceH5Activity and H5NormalActivity,
 * against pages served by the test server. The tests cover which URL each screen loads, that a
 * failed image leaves the page shown, and that a Login bridge message leads through LoginActivity
 * to a reload carrying the token. They also check that a photo taken for the page's file input is
 * handed back to it. The static helpers fetch, loaded, request and imageMissing are shared with
 * ServiceTabTest and SearchNewsActivityTest, and each test starts and ends logged out.
 */
package com.welmenia.scfocus.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Scanner;

import standin.StandInServer;

/**
 * The web screens against the stand-in server: the pages they load, and login asked for by a page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
        UserManager.getInstance().setUser(context, null);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.getInstance().setUser(context, null);
    }

    /** The page the stand-in serves at url. */
    static String fetch(String url) throws Exception {
        // The "\\A" delimiter makes the Scanner return the whole body as one token, read as UTF-8;
        // an empty body makes next() throw NoSuchElementException.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    static String loaded(Activity a, int webViewId) {
        // Gives the URL last passed to that WebView, or null when it has loaded nothing.
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** A request as the WebView reports it to its client: for the page itself (main frame) or a part of it. */
    static WebResourceRequest request(String url, boolean mainFrame) {
        // A dynamic proxy answers only what the clients read: isForMainFrame returns mainFrame and
        // getUrl the parsed URL; every other method returns null, so a caller of another boolean
        // method would get a NullPointerException from unboxing.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (p, m, a) -> m.getName().equals("isForMainFrame") ? mainFrame : m.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    /** The page starts loading and one of its images is not found on the server. */
    static void imageMissing(WebView web) {
        // The page is reported as started first, so the error arrives during that page's load; the
        // image request is marked as not the main frame.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, request(Constances.BASE_URL + "images.example/missing.png", false), null);
    }

    @Test
    public void helpAndServicePagesLoadTheirPages_aMissingImageLeavesThemShown() throws Exception {
        Activity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        assertTrue(fetch(loaded(help, R.id.web_view)).contains("如何获得积分"));
        // The help screen loads its page from the mall host, not from BASE_URL.
        assertEquals(Constances.host("mall.example") + "shop/help/help.html", loaded(help, R.id.web_view));

        String service = Constances.BASE_URL + "sctv/city/510100/1.html";
        Activity serviceH5 = Robolectric.buildActivity(ServiceH5Activity.class,
                new Intent(context, ServiceH5Activity.class).putExtra("ex_url", service)).setup().get();
        assertEquals(service, loaded(serviceH5, R.id.webView_h5));
        assertTrue(fetch(service).contains("公积金查询"));

        // an image of the page that is not found leaves the page shown
        Activity h5 = Robolectric.buildActivity(H5NormalActivity.class,
                new Intent(context, H5NormalActivity.class).putExtra("ex_html", service)).setup().get();
        for (Activity a : new Activity[]{help, serviceH5, h5}) {
            // The help screen names its WebView web_view; the other two use webView_h5.
            WebView web = a.findViewById(a == help ? R.id.web_view : R.id.webView_h5);
            imageMissing(web);
            assertEquals(View.VISIBLE, web.getVisibility());
            // The error view stays hidden because the failure was not for the main frame.
            assertEquals(View.GONE, a.findViewById(R.id.load_error).getVisibility());
        }
    }

    @Test
    public void loginAskedByThePageReloadsItWithTheToken_joinedByQuestionMarkOrAmpersand_droppedAfterLogout() throws Exception {
        String page = Constances.BASE_URL + "sctv/city/510100/0.html";
        H5NormalActivity h5 = Robolectric.buildActivity(H5NormalActivity.class,
                new Intent(context, H5NormalActivity.class).putExtra("ex_html", page)).setup().get();
        assertEquals(page, loaded(h5, R.id.webView_h5));

        // A "Login" message with an empty actId starts LoginActivity for a result.
        MallTest.callBridge(h5.webView, "{\"method\":\"Login\",\"actId\":\"\"}");
        ShadowActivity.IntentForResult login = shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        TestServer.loginAs("13800000001");
        // With a user now logged in, RESULT_OK reloads the page with "?token=" and the token
        // appended.
        shadowOf(h5).receiveResult(login.intent, Activity.RESULT_OK, null);
        String token = UserManager.getInstance().getToken();
        assertEquals(page + "?token=" + token, loaded(h5, R.id.webView_h5));

        H5NormalActivity withQuery = Robolectric.buildActivity(H5NormalActivity.class,
                new Intent(context, H5NormalActivity.class).putExtra("ex_html", page + "?a=1")).setup().get();
        // A URL that already has a query gets the token joined by "&" instead.
        assertEquals(page + "?a=1&token=" + token, loaded(withQuery, R.id.webView_h5));

        // logged out, the page reloaded from its error view comes without the old token
        UserManager.getInstance().setUser(context, null);
        // With the user cleared, a click on the error view reloads the page without the token it
        // had before.
        h5.findViewById(R.id.load_error).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, loaded(h5, R.id.webView_h5));
    }

    @Test
    public void aPhotoTakenForThePagesFileInputIsHandedToThePage() throws Exception {
        // as on a device, the public folders (DCIM) are inside the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        H5NormalActivity h5 = Robolectric.buildActivity(H5NormalActivity.class,
                new Intent(context, H5NormalActivity.class).putExtra("ex_html", Constances.BASE_URL + "sctv/city/510100/0.html")).setup().get();
        final Uri[][] chosen = new Uri[1][];
        // The callback stores the URIs the page would receive; the file chooser parameters are
        // null.
        shadowOf(h5.webView).getWebChromeClient().onShowFileChooser(h5.webView, uris -> chosen[0] = uris, null);
        Intent chooser = shadowOf(h5).getNextStartedActivityForResult().intent;
        // The chooser's first initial intent is the camera capture, and its EXTRA_OUTPUT is the
        // URI the photo must be written to.
        Uri photo = ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo where it was asked to and answers with an intent without data
        try (OutputStream out = context.getContentResolver().openOutputStream(photo)) {
            // Writing three bytes makes the photo exist at that URI, as the camera would.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(h5).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        // Even though the answer carries no data, the page is handed the URI it asked the camera
        // to write.
        assertEquals(photo, chosen[0][0]);
    }
}
