/*
 * Shows a redeemable goods item in a web view and lets the user order it with points. onCreate
 * reads the page URL and the JSON data URL from the intent and makes both absolute. It loads the
 * page with the data URL attached, then fetches the goods details into goodsBean and the account's
 * addresses into addrs, where an address with status 1 becomes selectAddr. The redeem button opens
 * CommodityBuyFragment once goodsBean exists; the dialog calls back onAddressClick to pick an
 * address and onBuyClick to post the order. isGettingData and isBuying keep a second request from
 * starting while one is pending.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.utils.ListUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.beans.AddrInfo;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.GoodsBean;
import com.welmenia.scfocus.beans.GoodsBeanInfo;
import com.welmenia.scfocus.beans.ResidualIntegral;
import com.welmenia.scfocus.beans.UserInfoBean;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.dialog.CommodityBuyFragment;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.utils.ListTypeUtils;
import com.welmenia.scfocus.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//这个是兑换那里的
public class CommodityDetailActivity extends BaseIntegralWebActivity implements CommodityBuyFragment.IBuyClick {

    /**
     * True while the goods request is in flight; btnClick uses it to tell "still loading" from
     * "failed" when goodsBean is null, and getDetailData uses it to skip a second request.
     */
    private boolean isGettingData;
    private CommodityBuyFragment buyDialog;

    /**
     * Both URLs may be relative paths; onCreate turns them into absolute ones.
     */
    public static void StartThis(Context context, String h5Url, String dataUrl) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("ex_url", h5Url);
        intent.putExtra("ex_json", dataUrl);
        context.startActivity(intent);
    }

    protected String dataUrl;

    protected String h5Url;

    @Override
    protected int getErrorViewId() {
        return R.id.load_error;
    }

    @Override
    protected int getWevViewId() {
        return R.id.commodity_detail_web;
    }

    private GoodsBean goodsBean;
    /**
     * Set when an order request starts and cleared only in onError, so after a successful order
     * further buy taps are ignored.
     */
    private boolean isBuying = false;

    private ArrayList<AddrInfo> addrs;//账号的地址
    private AddrInfo selectAddr;//选择的地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.commodity_detail);

        Intent intent = getIntent();
        if (intent != null) {
            h5Url = intent.getStringExtra("ex_url");
            dataUrl = intent.getStringExtra("ex_json");

            // A URL with neither an http nor an https scheme is taken as a path on the mall server
            // and gets Constances.BASE_URL and the server path put in front of it.
            if (!h5Url.contains("http://") && !h5Url.contains("https://")) {
                h5Url = Constances.BASE_URL + "mall-server.example" + h5Url;
            }
            if (!dataUrl.contains("http://") && !dataUrl.contains("https://")) {
                dataUrl = Constances.BASE_URL + "mall-server.example" + dataUrl;
            }

        }

        // From Lollipop on, WebView refuses third-party cookies by default, so they are switched
        // on here for the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        JLog.e("detail----", "h5Url=" + h5Url + "    dataUrl=" + dataUrl);

        if (!TextUtils.isEmpty(h5Url)) {
            // The page receives the data URL in its gjson query parameter, and the same URL is
            // also fetched natively so goodsBean is ready for ordering.
            loadUrl(h5Url + "?gjson=" + dataUrl);
            getDetailData(dataUrl);
        }

        // Addresses are requested even when no page URL was given.
        getAddressInfos();
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_commodity_detail);
    }


    @OnClick(R.id.commodity_detail_redeem)
    public void btnClick(View v) {
        // goodsBean is only set by a successful details response, so null means the request is
        // either still running or has failed.
        if (goodsBean == null) {

            if (isGettingData)
                toast(R.string.data_getting_wait);//这里是正在加载关键信息 请稍候
            else
                toast(R.string.data_wrong);//这里是加载关键信息出错
            return;
        }

        showOrderDialog();
    }

    @Override
    public void onBuyClick(int count) {
        if (selectAddr == null) {
            toast("请选择收货地址!");
            return;
        }
        // Drops taps while an order is pending or after one has succeeded.
        if (isBuying) {
            return;
        }
        buyProduct(selectAddr.getAddrId(), count, goodsBean.getGoodsId());
    }

    @Override
    public void onAddressClick() {
        Intent toAddr = new Intent(this, AddressSelectActivity.class);
        toAddr.putExtra("ex_data", addrs);
        startActivityForResult(toAddr, TO_SELECT_ADDRESS);//这个是地址选择界面
    }

    private final int TO_SELECT_ADDRESS = 999;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selected address is written back into addrs so that a later call to onAddressClick
        // passes the updated statuses to the selection screen.
        super.onActivityResult(requestCode, resultCode, data);
        //这个是地址选择界面
        if (requestCode == TO_SELECT_ADDRESS && data != null) {
            //刷新选择的地址
            selectAddr = (AddrInfo) data.getSerializableExtra("ex_data");
            if (selectAddr != null) {
                // Updates an open buy dialog first, so it shows the new address right away.
                refreshAddress();

                // The chosen address gets status 1 and all others 0, the same marker
                // doInBackground uses to pick the default. A chosen address not in the list is put
                // at the front; with no list yet (not arrived or failed) it starts one.
                if (addrs == null)
                    addrs = new ArrayList<>();
                boolean isSearched = false;
                for (AddrInfo info : addrs) {
                    if (info.getAddrId().equals(selectAddr.getAddrId())) {
                        info.setStatus(1);
                        isSearched = true;
                    } else
                        info.setStatus(0);
                }
                if (!isSearched)
                    addrs.add(0, selectAddr);
            }
        }
    }

    private synchronized void buyProduct(String id, int count, String goodsId) {
        // Without a login, the user is sent to login and no progress or flag is set.
        if (!UserManager.isLoginS()) {//验证是否登录  如果没有登录 就跳转到登录界面
            toLogin();
            return;
        }

        showProgress("正在兑换...");
        // Set before the request goes out, so onBuyClick ignores taps until onError clears it.
        isBuying = true;

        FUsers user = UserManager.getInstance().getUser();
        HashMap<String, Object> params = new HashMap<>();
        params.put("addrId", id);//地址id
        params.put("count", count);
        params.put("goodsId", goodsBean.getGoodsId());//商品id
        // The phone number is sent as the user id.
        params.put("userId", user.getPhoneNumber());
        params.put("token", user.getToken());
        //这个是兑换商品的成功的返回 currency的积分  需要进行计算刷新userInfo的界面
        NetUtils.getNetAdapter().addGoodsOrder(getOwnerName(), params, new AbsNetCallBack<ResidualIntegral>(ResidualIntegral.class) {
            @Override
            public void onSuc(ResidualIntegral integral) {
                toast("兑换成功,剩余积分:" + integral.getIntegral());
                // The remaining points are written into the cached user info. With no cached info,
                // initUserData fetches it instead, and the activity then finishes without showing
                // the success screen.
                if (Cache.getInstance().getUserInfo() != null) {
                    Cache.getInstance().getUserInfo().setIntegral(integral.getIntegral());
                    startActivity(new Intent(CommodityDetailActivity.this, CommodityExchangeSuccessActivity.class));
                    finish();
                } else {
                    initUserData();
                }

            }

            @Override
            public void onError(Throwable e, String message) {
                super.onError(e, message);
                JLog.e(message);
                toast(message);
                isBuying = false;
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // onEnd closes the progress dialog after both success and error.
                closeProgress();
            }
        });
    }


    private synchronized void getDetailData(String dataUrl) {
        if (isGettingData)
            return;

        isGettingData = true;

        NetUtils.getNetAdapter().getMallStringData(getOwnerName(), dataUrl, new AbsNetCallBack<GoodsBeanInfo>(GoodsBeanInfo.class) {
            // Stores whatever data the response carries; error responses leave goodsBean
            // untouched, so it stays null.
            @Override
            public void onSuc(GoodsBeanInfo fGoodBean) {
//                如果获取不到 fGoodBean 就不进行赋值了 用户点击的话就提取 正在加载关键数据
                goodsBean = fGoodBean.getData();//404 那里或者 因为传的商品id没有相关的内容都不会执行这里

            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Runs after success or failure, so the flag is always cleared and a later call
                // may request again.
                isGettingData = false;
            }

            @Override
            public void onError(Throwable e, String message, int code) {
                super.onError(e, message, code);
            }

            @Override
            public boolean whenLoginExpiredBackGround() {
                return true;
            }
        });
    }

    private void getAddressInfos() {
        FUsers user = UserManager.getInstance().getUser();
        NetUtils.getNetAdapter().getAddrList(getOwnerName(), user.getPhoneNumber(), user.getToken(), new AbsListNetCallback<AddrInfo>(ListTypeUtils.AddrInfo()) {

            @Override
            public void onSuc(List<AddrInfo> addrInfos) {
                // Replaces the whole list, so an address that onActivityResult added earlier is
                // dropped if this response arrives later.
                addrs = new ArrayList<>();
                addrs.addAll(addrInfos);
            }

            @Override
            public List<AddrInfo> doInBackground(List<AddrInfo> addrInfos) {
                if (ListUtils.isListValued(addrInfos)) {
                    for (int i = 0; i < addrInfos.size(); i++) {
                        AddrInfo info = addrInfos.get(i);
                        if (info.getStatus() == 1)
                            selectAddr = info;
                    }
                }
                return super.doInBackground(addrInfos);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Called in onEnd, so an open dialog is refreshed whether the request succeeded or
                // failed.
                refreshAddress();//刷新地址
            }

            @Override
            public boolean whenLoginExpiredBackGround() {
                return true;
            }
        });
    }


    private void initUserData() {
        // Without a logged-in user nothing is fetched and the user is sent to login.
        if (UserManager.getInstance().getUser() != null) {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            params.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postGetUserData(getOwnerName(), params, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {

                @Override
                public void onSuc(UserInfoBean userInfoBean) {
                    Cache.getInstance().setUserInfo(userInfoBean);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // Finishes after either outcome, once the cache has had its chance to update.
                    finish();
                }

                @Override
                public void onError(Throwable e, String message) {
                    super.onError(e, message);
                }
            });
        } else {
            toLogin();
        }
    }

    private void showOrderDialog() {
        String imgUrl = null;
        // Uses the first icon URL; a missing or empty list, or an empty first entry, leaves imgUrl
        // null.
        if (ListUtils.isListValued(goodsBean.getGoodsIcon())) {
            imgUrl = goodsBean.getGoodsIcon().get(0);
            if (imgUrl == null || TextUtils.isEmpty(imgUrl))
                imgUrl = null;
        }

        // An older dialog is dismissed before a new one is built; a failure to dismiss is only
        // logged.
        if (buyDialog != null) {
            try {
                buyDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Price and points go through the lenient parsers with 0 as fallback, and a missing
        // address is shown as an empty string.
        buyDialog = CommodityBuyFragment.newInstance(parseToFloat(goodsBean.getGoodsPrice(), 0),
                parseToInteger(goodsBean.getGoodsIntegral(), 0), imgUrl,
                selectAddr == null ? "" : selectAddr.getAddress());

        buyDialog.setBuyClick(this);

        safeShowDialog(buyDialog, "commodityBuy");
    }


    private void refreshAddress() {
        // With no dialog yet there is nothing to update; a new dialog reads selectAddr when it is
        // created.
        if (buyDialog != null) {
            buyDialog.setAddress(selectAddr != null ? selectAddr.getAddress() : null);
        }
    }

    private float parseToFloat(String src, int deft) {
        // Accepts only digits with an optional single decimal part: "12.5" gives 12.5f, while
        // "-3", ".5" or "1e2" give deft.
        if (!TextUtils.isEmpty(src) && (src.matches("\\d+") || src.matches("\\d+\\.\\d+")))
            return Float.parseFloat(src);
        else
            return deft;
    }

    private int parseToInteger(String src, int deft) {
        // Accepts only digits: "500" gives 500, "5.0" gives deft, and digits beyond the int range
        // make parseInt throw.
        if (!TextUtils.isEmpty(src) && src.matches("\\d+"))
            return Integer.parseInt(src);
        else return deft;
    }

/*******************************************小可爱的测试分割线***************************************************/
    private GoodsBean creatTestingGoods() {
        // Builds goods with a random whole number of points from 0 to 500 and a random price from
        // 0 up to, but not including, 20.
        GoodsBean goods = new GoodsBean();

        goods.setGoodsIntegral(((int) (Math.random() * 501)) + "");
        goods.setGoodsPrice((Math.random() * 20) + "");

        return goods;
    }
    /*******************************************小可爱的测试分割线***************************************************/
}
