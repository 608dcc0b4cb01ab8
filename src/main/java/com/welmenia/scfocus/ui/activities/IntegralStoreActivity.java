/*
 * Shows the points-mall web page under a header with the logged-in user's avatar, name and points
 * balance. On each resume the balance comes from the cached user info; when that cache is empty,
 * initUserData fetches the info and stores it. If the request reports an expired login, the
 * callback posts TO_LOGIN to a handler created in onCreate, which opens LoginActivity for
 * REQUEST_LOGIN; a RESULT_OK answer reruns initUserData. Web page messages named "detailJson" open
 * either TYFOH5Activity or the commodity detail screen, depending on ptype.
 */
package com.welmenia.scfocus.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.beans.MallJsonVo;
import com.welmenia.scfocus.beans.UserInfoBean;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.utils.GlideCircleTransform;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.SkipUtil;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.utils.UserManager;

//积分商城
public class IntegralStoreActivity extends BaseIntegralWebActivity {


    /**
     * Message code the handler recognises; any other code is ignored.
     */
    private static final int TO_LOGIN = 0x02;


    @BindView(R.id.store_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.store_user_name)
    protected TextView tvUserName;
    @BindView(R.id.store_user_integral)
    protected TextView tvIntegral;
    @BindView(R.id.title_top_edit)
    protected TextView tvRecord;


    /**
     * The shop page loaded into the WebView from the base class once onCreate has set up the
     * header.
     */
    private final String url =Constances.host("mall.example")+"shop/store/shop.html";

    public static void startThis(Context context) {
        Intent intent = new Intent(context, IntegralStoreActivity.class);
        context.startActivity(intent);
    }

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.mine_integral_mall);
        // The title bar's right-hand text slot is reused as the link to the redemption record.
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setText(R.string.convert_record);

        // Handler() binds to the looper of the thread that creates it, the UI thread during
        // onCreate, so toLoginView always runs there. It must exist before initUserData can run,
        // which onResume, coming after onCreate, guarantees.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message != null && message.what == TO_LOGIN) {
                    toLoginView();
                }
            }
        };
        // Name and avatar are filled only for a logged-in user; otherwise the header keeps its
        // layout defaults.
        if (UserManager.isLoginS()) {
            tvUserName.setText(UserManager.getInstance().getUser().getNickName());
            // The avatar is cropped to a circle and not cached on disk, so each time the screen
            // opens it is fetched again.
            GlideUtil.getDynamicGlid(this, UserManager.getInstance().getUser().getAvatar(), true).transform(new GlideCircleTransform(this))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAvatar);
        }

        loadUrl(url);

        SkipUtil.skipToAddUserOperate(this, getOwnerName(), 15, 0, "进入积分商城", "", "");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cache hit shows the balance with no request. Concatenating with "" turns the value
        // into text, so a number is never passed to setText(int), which would read it as a
        // resource id.
        if(Cache.getInstance().getUserInfo()!=null){
            tvIntegral.setText(""+Cache.getInstance().getUserInfo().getIntegral());
        }else {
            initUserData();
        }
    }

    @Override
    protected int getErrorViewId() {
        return R.id.load_error;
    }

    @Override
    protected int getWevViewId() {
        return R.id.store_web;
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_integral_store);
    }

    @Override
    protected void parseOtherJSMethod(MallJsonVo jsonVo) {
        // The method name is trimmed and compared ignoring case; messages with any other method do
        // nothing here.
        if ("detailJson".equalsIgnoreCase(jsonVo.getMethod().trim())) {
            String url = jsonVo.getData().getUrl().trim();
            String json = jsonVo.getData().getJson().trim();
            // A ptype of "1" opens the H5 screen with only the URL; any other ptype opens the
            // commodity detail with both the URL and the JSON.
            if("1".equalsIgnoreCase(jsonVo.getData().getPtype().trim())){
                Intent intent = new Intent(IntegralStoreActivity.this, TYFOH5Activity.class);
                intent.putExtra("html_url", url);
                startActivity(intent);

            }else {
                CommodityDetailActivity.StartThis(IntegralStoreActivity.this, url, json);
            }
        }

    }

    @OnClick({R.id.store_to_earn_points, R.id.title_top_edit})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.store_to_earn_points:
                startActivity(new Intent(this, EarnIntegralActivity.class));
                break;
            case R.id.title_top_edit:
                startActivity(new Intent(this, RedemptionRecordActivity.class));
                break;
        }
    }

    private void initUserData() {
        // With no user, nothing is requested and the balance label keeps its previous text.
        if (UserManager.getInstance().getUser() != null) {
            final ArrayMap<String, Object> args = new ArrayMap<>();
            args.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            args.put("token", UserManager.getInstance().getUser().getToken());

            NetUtils.getNetAdapter().postGetUserData(getOwnerName(), args, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
                @Override
                public void onSuc(UserInfoBean result) {
                    // Caching the result lets the next onResume show the balance without another
                    // request.
                    Cache.getInstance().setUserInfo(result);
                    tvIntegral.setText("" + result.getIntegral());
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                }

                @Override
                public void onError(Throwable ex, String msg) {
                    super.onError(ex, msg);
                }

                @Override
                public boolean whenLoginExpiredBackGround() {
                    // Opening login goes through the handler instead of directly, so toLoginView
                    // runs on the handler's thread, not on the thread the callback runs on.
                    Message message = new Message();
                    message.what = TO_LOGIN;
                    handler.sendMessage(message);
                    return true;
                }

            });
        }
    }

    /**
     * Opens login with REQUEST_LOGIN, which onActivityResult matches.
     */
    private void toLoginView() {
        Intent intent_login = new Intent(this, LoginActivity.class);
        startActivityForResult(intent_login, REQUEST_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a successful login refreshes the balance; a cancelled login leaves the label
            // unchanged.
            case REQUEST_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    initUserData();
                }
                break;
            default:
                break;

        }
    }

}
