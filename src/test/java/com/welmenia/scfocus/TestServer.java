package com.welmenia.scfocus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.utils.UserManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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

    /** POSTs an api call to the stand-in server; the answer's data. */
    public static JsonObject api(String action, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Constances.BASE_URL + "api/" + action).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
    }

    /** Logs the phone in on the server, as the login screen does. */
    public static FUsers serverLogin(String phone) throws Exception {
        api("getAuthCode", "phoneNumber", phone);
        String code = api("lastAuthCode", "phoneNumber", phone).get("authCode").getAsString();
        return new Gson().fromJson(api("login", "phoneNumber", phone, "authCode", code), FUsers.class);
    }

    /** serverLogin, the user kept in UserManager. */
    public static void loginAs(String phone) throws Exception {
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), serverLogin(phone));
    }
}
