/*
 * Tests the Me tab of MainActivity and the screens it opens. openMine builds MainActivity, taps
 * the mine tab and keeps the controller so that a test can pause and resume it. opened clicks an
 * entry, checks which activity it started and returns that intent, so the test can build the
 * screen or pass a result back. The header text, anchor section and message icon follow the stored
 * user and the server's data, and each test starts with a fresh server and no stored user.
 */
package com.welmenia.scfocus.ui.activities;

import static com.welmenia.scfocus.TestServer.api;
import static com.welmenia.scfocus.TestServer.loginAs;
import static com.welmenia.scfocus.TestServer.serverLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.ui.dialog.ShowDiaFragment;
import com.welmenia.scfocus.ui.fragment.MineFragment;
import com.welmenia.scfocus.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/**
 * The Me tab in MainActivity and the screens it opens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private StandInServer server;
    /**
     * Set by openMine; eachEntryOpensItsScreenAndLogoutReturnsToGuest pauses and resumes it so
     * that the tab reloads the user after logout.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity openMine() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.main_tab_mine);
        return controller.get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the resource id the message icon's drawable was made from. In these tests mine_message
     * appears while there are unread messages and mine_message_un appears otherwise.
     */
    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.message_center)).getDrawable()).getCreatedFromResId();
    }

    private static Intent opened(Activity a, int id, Class<?> screen) {
        click(a, id);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // start made by the latest click.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.title_list);
        // The RecyclerView needs a size before it creates rows; measuring and laying it out in a
        // 480 by 800 box lets getChildAt and the adapter checks see them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void guestLogsInAndTheHeaderAndUnreadIconFollowTheServer() throws Exception {
        final MainActivity main = openMine();
        // A guest sees the login prompt in place of a name, and the icon with no unread mark.
        assertEquals(main.getString(R.string.login_or_register), text(main, R.id.mine_username));
        assertEquals(R.mipmap.mine_message_un, icon(main));
        Intent login = opened(main, R.id.mine_username, LoginActivity.class);

        loginAs("13800000001");
        // After a server login, RESULT_OK passed back to MainActivity makes the tab reload the
        // user; this user has unread messages, so the icon switches to the unread one.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> icon(main) == R.mipmap.mine_message);
        assertEquals("蓉城小记者", text(main, R.id.mine_username));
        // The anchor section is visible for this user, so its three entries can be opened.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_anchor_lay).getVisibility());
        opened(main, R.id.mine_share_anchor, ShareAnchorActivity.class);
        opened(main, R.id.mine_anchor_edit, MyAnchorDyActivity.class);
        Intent live = opened(main, R.id.mine_living, LiveBroadcastActivity.class);
        assertEquals("发起直播", text(Robolectric.buildActivity(LiveBroadcastActivity.class, live).setup().get(), R.id.title_top_title));

        Intent center = opened(main, R.id.message_center_layout, MyMessageCenterActivity.class);
        final MyMessageCenterActivity messages = Robolectric.buildActivity(MyMessageCenterActivity.class, center).setup().get();
        // The adapter is set only after the messages arrive; this user has two of them.
        TestServer.waitFor(() -> list(messages).getAdapter() != null);
        assertEquals(2, list(messages).getAdapter().getItemCount());
        // Opening the center sets RESULT_OK, and passing that back makes the tab recheck the
        // messages and drop the unread mark.
        assertEquals(Activity.RESULT_OK, shadowOf(messages).getResultCode());
        shadowOf(main).receiveResult(center, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> icon(main) == R.mipmap.mine_message_un);

        // another user likes this user's report: the next poll shows the unread mark
        FUsers other = serverLogin("13800000002");
        // The like comes from a second user so that it is new activity for the first; the data
        // holds the dynamic id, the liker's user id and fType 2.
        String data = "{\"dynamicId\":\"r1\",\"userId\":\"" + other.getUserId() + "\",\"fType\":2}";
        // The sign is the MD5 of the data string followed by the token.
        api("doUpForDynamics", "data", data, "token", other.getToken(), "sign", md5(data + other.getToken()));
        // Sixty seconds of looper time reach the tab's next message poll, which picks up the like
        // and shows the unread mark again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestServer.waitFor(() -> icon(main) == R.mipmap.mine_message);
    }

    private static String md5(String s) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // Signum 1 reads the digest as a positive number, and %032x pads with zeros to 32 hex
        // digits, so a digest that starts with a zero byte keeps its full length.
        return String.format("%032x", new java.math.BigInteger(1, d));
    }

    @Test
    public void anExpiredLoginReturnsMeToGuest() throws Exception {
        // The fresh server knows nothing of this token, so opening the tab must drop the user from
        // UserManager and fall back to the guest header.
        FUsers stale = new Gson().fromJson("{\"phoneNumber\":\"13800000002\",\"token\":\"stale\",\"nickName\":\"旧用户\"}", FUsers.class);
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), stale);
        final MainActivity main = openMine();
        TestServer.waitFor(() -> UserManager.getInstance().getUser() == null
                && text(main, R.id.mine_username).equals(main.getString(R.string.login_or_register)));
    }

    @Test
    public void eachEntryOpensItsScreenAndLogoutReturnsToGuest() throws Exception {
        loginAs("13800000002");
        MainActivity main = openMine();
        // These three arrays run in parallel: entry id, the screen that entry opens and that
        // screen's title. The invitation screen's title is empty.
        int[] ids = {R.id.mine_login_collection, R.id.mine_login_history, R.id.mine_login_subscribe,
                R.id.mine_points_layout, R.id.to_sign_in, R.id.mine_setting, R.id.mine_login_invitation_number};
        Class<?>[] screens = {MyCollectionActivity.class, HistoriesActivity.class, MySubscribeActivity.class,
                EarnIntegralActivity.class, SignInActivity.class, MineSettingActivity.class, InvitationCodeActivity.class};
        String[] titles = {"我的收藏", "历史记录", "我的预约", "赚取积分", "签到", "设置", ""};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = opened(main, ids[i], screens[i]);
            // The cast is unchecked because the array is typed Class<?>, but every entry in it is
            // an activity class.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], intent).setup().get();
            assertEquals(titles[i], text(screen, R.id.title_top_title));
        }
        opened(main, R.id.mine_help_center, HelpCenterActivity.class);
        opened(main, R.id.mine_integral_mall, IntegralStoreActivity.class);
        // The subscribe entry must pass ex_type 2; a missing extra would read as the default 0 and
        // fail the check.
        assertEquals(2, opened(main, R.id.mine_login_subscribe, MySubscribeActivity.class).getIntExtra("ex_type", 0));

        click(main, R.id.mine_telephone_ll);
        // The phone entry shows a ShowDiaFragment under MineFragment.SHOW_TAG, and its positive
        // button starts a dial intent for the number held in resources.
        ShowDiaFragment dialog = (ShowDiaFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.SHOW_TAG);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.mine_telephone_number), dial.getDataString());

        Intent info = opened(main, R.id.mine_icon, UserInfoActivity.class);
        UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class, info).setup().get();
        assertEquals("川西行者", text(user, R.id.user_info_name));
        // Logout finishes the info screen. The result passed back and a pause and resume then
        // bring the header back to the guest prompt, after which the message center leads to login
        // instead.
        click(user, R.id.user_info_logout);
        assertTrue(user.isFinishing());
        shadowOf(main).receiveResult(info, Activity.RESULT_OK, null);
        controller.pause().resume();
        assertEquals(main.getString(R.string.login_or_register), text(main, R.id.mine_username));
        opened(main, R.id.message_center_layout, LoginActivity.class);
    }

    @Test
    public void anInvitationCodeIsCheckedForTheUserAndAPromoterCodeSentForTheDevice() throws Exception {
        loginAs("13800000002");
        // Sets a known ANDROID_ID so that the promoter code submitted in the last step is sent for
        // a fixed device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        InvitationCodeActivity invite = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        // Empty input is refused locally with a prompt. An unknown code is refused by the server
        // with the invalid-code toast, and a valid code finishes the screen with the success
        // toast.
        click(invite, R.id.invitation_code_submit);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((TextView) invite.findViewById(R.id.invitation_code_number)).setText("NONEXO");
        click(invite, R.id.invitation_code_submit);
        TestServer.waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) invite.findViewById(R.id.invitation_code_number)).setText("RC01XO");
        click(invite, R.id.invitation_code_submit);
        TestServer.waitFor(invite::isFinishing);
        assertEquals(invite.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());

        // After the user's code was accepted, a second screen submits a promoter code for the
        // device; finishing shows the server accepted it.
        final InvitationCodeActivity device = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        ((TextView) device.findViewById(R.id.invitation_code_number)).setText("SC2018");
        click(device, R.id.invitation_code_submit);
        TestServer.waitFor(device::isFinishing);
    }

    @Test
    public void reservationsListFromTheServerAndTheirStatusToggles() throws Exception {
        loginAs("13800000001");
        final MySubscribeActivity subscribe = Robolectric.buildActivity(MySubscribeActivity.class,
                new Intent().putExtra("ex_type", 2)).setup().get();
        // With ex_type 2 the list shows this user's one reservation, marked as subscribed; tapping
        // its status toggles it on the server, and the label changes to the subscribe text.
        TestServer.waitFor(() -> list(subscribe).getAdapter().getItemCount() == 1);
        assertEquals(subscribe.getString(R.string.already_subscribe), status(subscribe).getText().toString());
        status(subscribe).performClick();
        TestServer.waitFor(() -> status(subscribe).getText().toString().equals(subscribe.getString(R.string.subscribe)));
    }

    private static TextView status(Activity a) {
        // Goes through list, which lays out the RecyclerView so that row 0 exists before its
        // status view is looked up.
        return list(a).getChildAt(0).findViewById(R.id.item_item_mysubscribe_status);
    }
}
