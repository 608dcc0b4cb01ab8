/*
 * Drives the NetAdapter from NetUtils against a local server that is started before each test and
 * stopped after it. The tests cover paged channel news, login by auth code and by open id, a
 * signed report with a bad token, and an image upload. Each request reports to a Call or ListCall,
 * which records the result, the error code and the end flag. Their await() runs the main looper
 * until onEnd has fired, so every assertion reads values only after the whole callback sequence
 * has finished.
 */
package com.welmenia.scfocus.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.FocusColumn;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.beans.SingleResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.util.IOUtil;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * The adapter's calls end to end against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetAdapterTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets this field fresh.
     */
    private final NetAdapter adapter = NetUtils.getNetAdapter();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // TestServer.start binds a free port and rewrites Constances.BASE_URL, so every adapter
        // request in the test reaches this server.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void channelNewsComeInPages() throws Exception {
        ListCall<FocusColumn> columns = new ListCall<>(FocusColumn.class);
        adapter.getChannelArray("t", "sctv/index.json", columns);
        // The first column of the channel index gives the URL that both news pages are fetched
        // from.
        String url = columns.await().get(0).getChannelUrl();

        ListCall<NewsItem> first = new ListCall<>(NewsItem.class), second = new ListCall<>(NewsItem.class);
        adapter.getNewsArray("t", url, first);
        // Both requests run at once, and each ListCall is awaited on its own; the plain URL and
        // the ?page=1 URL must yield different first items.
        adapter.getNewsArray("t", url + "?page=1", second);
        assertEquals(10, first.await().size());
        assertFalse(second.await().isEmpty());
        assertFalse(first.result.get(0).getNewsId().equals(second.result.get(0).getNewsId()));
        // The page count comes from the page response kept by the list callback's base class, not
        // from the list itself.
        assertEquals(2, second.getPageResponse().getData().getPageAll());
    }

    @Test
    public void loginTakesOnlyTheCodeTheServerSent() throws Exception {
        String code = sentCode("13912345678");

        // The wrong code is the real one plus one, wrapped at a million and padded to six digits,
        // so a six-digit code stays six digits: 123456 becomes 123457, and 999999 becomes 000000.
        Call<FUsers> wrong = login("13912345678", String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        assertNull(wrong.await());
        // A rejected code reaches onError with 400 and onSuc never runs, so await returns null.
        assertEquals(400, wrong.code);

        FUsers user = login("13912345678", code).await();
        assertEquals("13912345678", user.getPhoneNumber());
        assertFalse(user.getToken().isEmpty());

        Map<String, Object> open = new HashMap<>();
        open.put("isOpenLogin", true);
        open.put("openId", "wx-1");
        open.put("openType", 2);
        Call<FUsers> unbound = new Call<>(FUsers.class);
        // An open login whose openId is not tied to any account is expected to fail with 402 and
        // to give no user.
        adapter.postLogin("t", open, unbound);
        assertNull(unbound.await());
        assertEquals(402, unbound.code);
    }

    @Test
    public void signedReportIsListedFirstAndAStaleTokenIsExpired() throws Exception {
        FUsers user = login("13912345679", sentCode("13912345679")).await();

        // The same ParamsEditor is encrypted twice, once with the user's token and once with a
        // wrong one, so the token is the only difference between the two posts.
        ParamsEditor pe = new ParamsEditor().put("userId", user.getUserId()).put("contentText", "路口积水").put("discloseType", 1);
        Call<JsonObject> added = new Call<>(JsonObject.class);
        adapter.postRebellion("t", pe.getEncryptedParams(user.getToken()), added);
        String infoId = added.await().get("infoId").getAsString();
        ListCall<JsonObject> list = new ListCall<>(JsonObject.class);
        Map<String, Object> page = new HashMap<>();
        page.put("page", 0);
        page.put("size", 10);
        // The first page of ten in the public list must begin with the report that was just added.
        adapter.getTopiciscloseList("t", page, list);
        assertEquals(infoId, list.await().get(0).get("infoId").getAsString());

        Call<JsonObject> stale = new Call<>(JsonObject.class);
        adapter.postRebellion("t", pe.getEncryptedParams("stale"), stale);
        // Only the wait matters here; the result is null because the post fails.
        stale.await();
        assertEquals(401, stale.code);
        // A token the server does not know yields 401, and the base callback is expected to call
        // whenLoginExpiredBackGround, which sets expired.
        assertTrue(stale.expired);
    }

    @Test
    public void uploadedImageIsServedAtItsUrl() throws Exception {
        File file = File.createTempFile("upload", ".png");
        // The bytes include a zero, 0xff, and CR and LF, so any text decoding or line-ending
        // change during upload or download makes the byte comparison fail.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff, '\r', '\n'};
        Files.write(file.toPath(), bytes);
        Call<SingleResult> up = new Call<>(SingleResult.class);
        adapter.uploadImagePaths("t", Collections.singletonList(file.getPath()), up);
        // The upload answer carries an images array, and its first entry holds the imageUrl under
        // which the file is served.
        String url = up.await().getImages().get(0).getAsJsonObject().get("imageUrl").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, IOUtil.readBytes(in));
        }
    }

    /**
     * Asks for a code for the phone, then reads the code the server sent.
     */
    private String sentCode(String phone) throws Exception {
        // One single-entry map serves both requests, since each needs only the phone number.
        Map<String, Object> params = Collections.singletonMap("phoneNumber", phone);
        Call<SingleResult> sent = new Call<>(SingleResult.class);
        adapter.postGetSingle("t", "getAuthCode", params, sent);
        assertTrue(sent.await().isSuccess());
        Call<JsonObject> last = new Call<>(JsonObject.class);
        // lastAuthCode answers with the code the server issued for this phone, under the key
        // authCode.
        adapter.postGetSingle("t", "lastAuthCode", params, last);
        return last.await().get("authCode").getAsString();
    }

    /**
     * Starts a phone login and returns at once; the caller awaits the returned Call.
     */
    private Call<FUsers> login(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("isOpenLogin", false);
        params.put("phoneNumber", phone);
        params.put("authCode", code);
        Call<FUsers> call = new Call<>(FUsers.class);
        adapter.postLogin("t", params, call);
        return call;
    }

    /**
     * Collects what reaches a callback.
     */
    private static class Call<T> extends AbsNetCallBack<T> {
        /**
         * result stays null unless onSuc runs.
         */
        T result;
        /**
         * code stays 0 unless onError runs.
         */
        int code;
        /**
         * done turns true in onEnd, which ends await; expired is set only by the expiry hook.
         */
        boolean done, expired;

        Call(Type type) {
            super(type);
        }

        @Override
        public void onSuc(T t) {
            result = t;
        }

        @Override
        public void onError(Throwable ex, String msg, int c) {
            code = c;
        }

        @Override
        public void onEnd() {
            done = true;
        }

        @Override
        public boolean whenLoginExpiredBackGround() {
            // Records that the base callback reported an expired login, and answers true.
            return expired = true;
        }

        /**
         * Polls through TestServer.waitFor until onEnd has run, failing after ten seconds. The
         * result is null when the call failed.
         */
        T await() throws Exception {
            TestServer.waitFor(() -> done);
            return result;
        }
    }

    /**
     * List counterpart of Call. It tracks no error code or expiry; the page response stays on the
     * base class.
     */
    private static class ListCall<T> extends AbsListNetCallback<T> {
        List<T> result;
        boolean done;

        ListCall(Type type) {
            super(type);
        }

        @Override
        public void onSuc(List<T> t) {
            result = t;
        }

        @Override
        public void onEnd() {
            done = true;
        }

        List<T> await() throws Exception {
            TestServer.waitFor(() -> done);
            return result;
        }
    }
}
