/*
 * Drives the login screens through Robolectric against a server that TestServer.start creates
 * fresh for each test, and clears the stored user first so every test begins as a guest. The click
 * helper performs a click and then idles the main looper so that posted work runs. sentCode taps
 * the code button, waits until the button's label shows the sent state, and then asks the server's
 * lastAuthCode call for the code it issued to that phone. The tests cover the code countdown and
 * its refusals, third-party login routed through BindPhoneActivity, and a user that SplashActivity
 * keeps or drops depending on the stored version.
 */
package com.welmenia.scfocus.ui.activities;

import static com.welmenia.scfocus.TestServer.api;
import static com.welmenia.scfocus.TestServer.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mob.tools.utils.DeviceHelper;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import standin.StandInServer;

/**
 * Login by phone and SMS code, and third-party login through bind phone, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Assigned in setUp and stopped in tearDown, so no test shares a server with another.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // UserManager is a singleton, so clearing its user here keeps one test's login from
        // carrying into the next.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Work posted by the click handler runs only when the paused main looper is idled, so
     * assertions after click see its effects.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * The phone passed here must match the one typed into the activity, or lastAuthCode returns
     * the code of another phone.
     */
    private static String sentCode(Activity a, String phone) throws Exception {
        final TextView btnCode = a.findViewById(R.id.login_btn_code);
        click(a, R.id.login_btn_code);
        // TestServer.waitFor reruns this check. Each round advances the main looper by one second,
        // so posted replies and countdown ticks run, until the label starts with the sent marker.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return btnCode.getText().toString().startsWith("已发送");
        });
        return api("lastAuthCode", "phoneNumber", phone).get("authCode").getAsString();
    }

    @Test
    public void phoneAndServerCodeLogIn_wrongCodeAndBadPhoneAreRefused_countdownEnds() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView btnCode = login.findViewById(R.id.login_btn_code);

        // The activity rejects this number locally: a toast asks for a valid phone and the code
        // button stays enabled, so no countdown started.
        type(login, R.id.login_et_phone, "16912345678");
        click(login, R.id.login_btn_code);
        assertEquals(login.getString(R.string.please_input_valued_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(btnCode.isEnabled());

        type(login, R.id.login_et_phone, "13800000002");
        String code = sentCode(login, "13800000002");
        assertFalse(btnCode.isEnabled());

        // Picks a six-digit code sure to differ from the real one: if the server sent 000000 the
        // test types 111111, otherwise it types 000000.
        type(login, R.id.login_et_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_btn_login);
        TestServer.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserManager.getInstance().getUser());

        // Sixty-one seconds of looper time run the countdown past its end, after which the button
        // shows the retry label and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(login.getString(R.string.get_agin), btnCode.getText().toString());
        assertTrue(btnCode.isEnabled());

        // A new code after the failed attempt must still log in, which shows a wrong code does not
        // lock the phone.
        code = sentCode(login, "13800000002");
        type(login, R.id.login_et_code, code);
        click(login, R.id.login_btn_login);
        TestServer.waitFor(() -> UserManager.getInstance().getUser() != null);
        // The screen finishes only after some main-looper time, so 1.5 seconds are run before
        // isFinishing and the result code are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("川西行者", UserManager.getInstance().getUser().getNickName());
    }

    @Test
    public void thirdPartyWithNoBoundPhoneBindsAPhoneAndEndsLoggedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_thir_wx);
        // With no phone bound to the identity, wx login starts BindPhoneActivity for a result; the
        // wait ends once that start is recorded.
        TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());
        // The third-party identity reaches the bind screen as a serializable extra under EX_THIRD.
        assertNotNull(bindIntent.getSerializableExtra(BindPhoneActivity.EX_THIRD));

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
        type(bind, R.id.login_et_phone, "13800000002");
        type(bind, R.id.login_et_code, sentCode(bind, "13800000002"));
        click(bind, R.id.login_btn_login);
        // Binding also logs the user in, so once the bind screen finishes, the stored user carries
        // the bound phone.
        TestServer.waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13800000002", UserManager.getInstance().getUser().getPhoneNumber());
        // the platform's avatar is a picture the server serves
        HttpURLConnection avatar = (HttpURLConnection) new URL(UserManager.getInstance().getUser().getAvatar()).openConnection();
        assertEquals(200, avatar.getResponseCode());

        // Robolectric does not deliver activity results itself, so the bind result is passed back
        // by hand; LoginActivity must then finish with RESULT_OK too.
        shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // the identity is bound now: the next third-party login needs no phone
        UserManager.getInstance().setUser(login, null);
        // A fresh LoginActivity after logout shows that the binding persisted on the server: wx
        // login now ends logged in directly, with the same phone.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.login_thir_wx);
        TestServer.waitFor(() -> UserManager.getInstance().getUser() != null);
        assertEquals("13800000002", UserManager.getInstance().getUser().getPhoneNumber());
    }

    @Test
    public void theUserIsKeptAcrossRestartsAndLoggedOutByANewVersion() throws Exception {
        loginAs("13800000002");
        Context app = RuntimeEnvironment.getApplication();
        // Storing the running app version as versionTemp marks the install as not upgraded, so
        // SplashActivity keeps the stored user.
        SharedPreferencesUtil.setParams(app, "versionTemp", DeviceHelper.getInstance(app).getAppVersion());
        restart();
        assertEquals("13800000002", UserManager.getInstance().getUser().getPhoneNumber());
        // A versionTemp of 0 never equals the real version, which SplashActivity treats as a new
        // version and answers by logging the user out.
        SharedPreferencesUtil.setParams(app, "versionTemp", 0);
        restart();
        assertNull(UserManager.getInstance().getUser());
    }

    /** A new process: no UserManager yet, the launcher's SplashActivity created. */
    private static void restart() throws Exception {
        // Nulling the private static instance field makes the next getInstance build a new
        // UserManager, which then has to load the user from storage as a new process would.
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Only create is run, which is enough for SplashActivity's startup check against
        // versionTemp.
        Robolectric.buildActivity(SplashActivity.class).create();
    }
}
