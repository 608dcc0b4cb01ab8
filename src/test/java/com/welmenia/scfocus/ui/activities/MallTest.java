/*
 * Exercises the points mall. IntegralStoreActivity's web page routes to a goods detail through a
 * JavaScript bridge, CommodityDetailActivity opens a buy dialog tagged commodityBuy, and that
 * dialog picks an address through AddressSelectActivity and ModifyAddressActivity before redeeming
 * on the server. Robolectric does not chain activities, so each started intent is read from the
 * shadow and built by hand, and results are passed back with receiveResult. Each test starts a new
 * server and clears the cached user info; tearDown stops the server and logs the user out.
 */
package com.welmenia.scfocus.ui.activities;

import static com.welmenia.scfocus.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.beans.AddrInfo;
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

import java.lang.reflect.Method;

import standin.StandInServer;

/**
 * The points mall against the stand-in server: redeeming a goods item, the address it goes to, too few points.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * Reassigned by anAddressPickedAfterTheAddressListFailedIsShown, so tearDown stops whichever
     * server is current at the end.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Cache is a singleton; clearing its user info stops the store header from showing points
        // left by an earlier test.
        Cache.getInstance().setUserInfo(null);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    /** Calls the page's window.bridge.callRouter(s1, "") on the view's bridge object. */
    static void callBridge(android.webkit.WebView webView, String s1) throws Exception {
        // The bridge's class is not visible here, so callRouter is looked up and invoked by
        // reflection, and setAccessible lets the call through even when that class is not public.
        // The looper is idled afterwards so that activity starts made by the router are recorded.
        Object bridge = shadowOf(webView).getJavascriptInterface("bridge");
        Method m = bridge.getClass().getMethod("callRouter", String.class, String.class);
        m.setAccessible(true);
        m.invoke(bridge, s1, "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the router message for one goods item: method detailJson, the detail page path, the
     * goods JSON path built from goodsId, and ptype. With goodsId g1, the json field reads
     * /shop/goods/g1.json.
     */
    static String detailJson(String goodsId, String ptype) {
        return "{\"method\":\"detailJson\",\"data\":{\"url\":\"/shop/detail.html\",\"json\":\"/shop/goods/" + goodsId
                + ".json\",\"ptype\":\"" + ptype + "\"}}";
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(android.view.View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps redeem until the goods data is in and the buy dialog shows; the dialog. */
    private static DialogFragment openBuyDialog(final CommodityDetailActivity detail) throws Exception {
        // Redeem is clicked again on every round because a click made before the goods data has
        // loaded shows no dialog; the loop ends once a fragment tagged commodityBuy exists.
        waitFor(() -> {
            click(detail, R.id.commodity_detail_redeem);
            return detail.getSupportFragmentManager().findFragmentByTag("commodityBuy") != null;
        });
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("commodityBuy");
    }

    @Test
    public void redeemingOneItemPaysItsPointsOnTheServerAndShowsSuccess() throws Exception {
        // This user starts with 500 points, which the store header must show before anything else
        // is checked.
        TestServer.loginAs("13800000001");
        ActivityController<IntegralStoreActivity> store = Robolectric.buildActivity(IntegralStoreActivity.class).setup();
        final TextView points = store.get().findViewById(R.id.store_user_integral);
        waitFor(() -> "500".contentEquals(points.getText()));
        assertEquals(Constances.host("mall.example") + "shop/store/shop.html", shadowOf(store.get().webView).getLastLoadedUrl());

        // ptype 1 routes to TYFOH5Activity and ptype 2 routes to CommodityDetailActivity, so both
        // branches of the router are checked.
        callBridge(store.get().webView, detailJson("g1", "1"));
        assertEquals(TYFOH5Activity.class.getName(), shadowOf(store.get()).getNextStartedActivity().getComponent().getClassName());
        callBridge(store.get().webView, detailJson("g1", "2"));
        Intent toDetail = shadowOf(store.get()).getNextStartedActivity();
        final CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, toDetail).setup().get();
        // The loaded URL is the base URL, the mall server path and the detail page, with the goods
        // JSON URL appended as the gjson query parameter.
        assertEquals(Constances.BASE_URL + "mall-server.example/shop/detail.html?gjson=" + Constances.BASE_URL
                + "mall-server.example/shop/goods/g1.json", shadowOf(detail.webView).getLastLoadedUrl());

        DialogFragment dialog = openBuyDialog(detail);
        final TextView address = dialog.getView().findViewById(R.id.commodity_buy_address);
        // The default address reaches the dialog only after the server answers, so the test waits
        // for it before changing the count.
        waitFor(() -> address.getText().toString().contains("红星路"));
        // One tap on plus makes the count two, and the label shows 600 points, so one item costs
        // 300; minus returns the count to one before confirming.
        click(dialog.getView().findViewById(R.id.commodity_buy_plus));
        TextView need = dialog.getView().findViewById(R.id.commodity_buy_integral);
        assertEquals("所需积分：600（价值 ¥118.00）", need.getText().toString());
        click(dialog.getView().findViewById(R.id.commodity_buy_minus));
        click(dialog.getView().findViewById(R.id.commodity_buy_confirm));
        waitFor(detail::isFinishing);
        // One item at 300 points taken from 500 leaves 200, which the success toast reports.
        assertEquals("兑换成功,剩余积分:200", ShadowToast.getTextOfLatestToast());
        Intent success = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommodityExchangeSuccessActivity.class.getName(), success.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(CommodityExchangeSuccessActivity.class, success).setup().get();
        assertEquals(done.getString(R.string.redeem_success), ((TextView) done.findViewById(R.id.title_top_title)).getText().toString());
        TextView finish = done.findViewById(R.id.title_top_edit);
        assertTrue(finish.isShown());
        click(finish);
        assertTrue(done.isFinishing());

        // A pause and resume refreshes the header from the cached user info, which already holds
        // the new balance of 200.
        store.pause().resume();
        assertEquals("200", points.getText().toString());
        // Once the cache and the label are cleared, the next resume can show 200 only by fetching
        // it, which proves the server stored the balance.
        Cache.getInstance().setUserInfo(null);
        points.setText("");
        store.pause().resume();
        waitFor(() -> "200".contentEquals(points.getText()));
    }

    @Test
    public void aNewAddressIsSavedAndChosen_tooFewPointsAreRefused() throws Exception {
        TestServer.loginAs("13800000002");
        // Opening the detail directly from an intent with ex_url and ex_json skips the store and
        // its bridge.
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class)
                .putExtra("ex_url", "/shop/detail.html").putExtra("ex_json", "/shop/goods/g1.json");
        ActivityController<CommodityDetailActivity> controller = Robolectric.buildActivity(CommodityDetailActivity.class, toDetail).setup();
        CommodityDetailActivity detail = controller.get();
        DialogFragment dialog = openBuyDialog(detail);
        // Confirming with no address chosen is refused locally with a toast.
        click(dialog.getView().findViewById(R.id.commodity_buy_confirm));
        assertEquals("请选择收货地址!", ShadowToast.getTextOfLatestToast());

        click(dialog.getView().findViewById(R.id.commodity_buy_address));
        Intent toSelect = shadowOf(detail).getNextStartedActivity();
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, toSelect).setup().get();
        // The edit button in the select screen's title bar starts ModifyAddressActivity to add an
        // address.
        click(select, R.id.title_top_edit);
        Intent toModify = shadowOf(select).getNextStartedActivity();
        final ModifyAddressActivity modify = Robolectric.buildActivity(ModifyAddressActivity.class, toModify).setup().get();
        ((EditText) modify.findViewById(R.id.modify_addr_name)).setText("李四");
        // A save with only the name filled is refused with the phone prompt; once the phone and
        // address are set, the save succeeds and the screen finishes.
        click(modify, R.id.modify_addr_save);
        assertEquals(modify.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.modify_addr_phone)).setText("13800000002");
        ((EditText) modify.findViewById(R.id.modify_addr_addr)).setText("四川省绵阳市涪城区临园路1号");
        click(modify, R.id.modify_addr_save);
        waitFor(modify::isFinishing);

        // The new address reaches the list through the modify screen's result. populateItems gives
        // the list its rows so that item 0 can be clicked, which sets the select screen's result.
        shadowOf(select).receiveResult(toModify, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        ListView list = select.findViewById(R.id.address_select_list);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        shadowOf(detail).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Passing the select result to the detail screen updates the dialog's address line.
        assertEquals("四川省绵阳市涪城区临园路1号", ((TextView) dialog.getView().findViewById(R.id.commodity_buy_address)).getText().toString());

        click(dialog.getView().findViewById(R.id.commodity_buy_confirm));
        // The server refuses this redemption for lack of points: the detail screen stays open, no
        // success screen starts, and the server still reports a balance of 80.
        waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(80, TestServer.api("getUserData", "token", UserManager.getInstance().getToken()).get("integral").getAsInt());
    }

    @Test
    public void anAddressPickedAfterTheAddressListFailedIsShown() throws Exception {
        TestServer.loginAs("13800000002");
        server.stop();
        server = TestServer.start(); // the restarted server knows no token: the address list fails
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class)
                .putExtra("ex_url", "/shop/detail.html").putExtra("ex_json", "/shop/goods/g1.json");
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, toDetail).setup().get();
        DialogFragment dialog = openBuyDialog(detail);
        click(dialog.getView().findViewById(R.id.commodity_buy_address));
        // An address built with Gson, holding only addrId and address, is passed back under
        // ex_data; the dialog must show it even though its own address request failed.
        AddrInfo picked = new Gson().fromJson("{\"addrId\":\"d9\",\"address\":\"四川省成都市青羊区人民中路1号\"}", AddrInfo.class);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("ex_data", picked));
        assertEquals("四川省成都市青羊区人民中路1号", ((TextView) dialog.getView().findViewById(R.id.commodity_buy_address)).getText().toString());
    }
}
