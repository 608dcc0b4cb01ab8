/*
 * Binds a phone number to a third-party login: the activity takes the third-party identity from an
 * intent extra, lets the user request an SMS code, and then sends identity, phone and code
 * together as one login request. A Handler drives the resend countdown on the code button by
 * re-posting a message once a second, and onDestroy clears it. On a non-null user result the user
 * is stored, RESULT_OK is set and the screen closes; any failure re-enables the login button and
 * shows a toast.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.SerialThirdInfo;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.utils.UserManager;

public class BindPhoneActivity extends BaseActivity {

    /**
     * Intent extra key; its value must be a SerialThirdInfo, otherwise the activity closes right
     * after creation.
     */
    public static final String EX_THIRD = "ex_third";
    @BindView(R.id.login_et_phone)
    protected CustomFontEditText etPhone;
    @BindView(R.id.login_et_code)
    protected CustomFontEditText etCode;
    @BindView(R.id.login_btn_code)
    protected CustomFontTextView btnCode;
    @BindView(R.id.login_btn_login)
    protected CustomFontTextView btnLogin;
    private Handler handler;
    /**
     * Handler message codes: 901 advances the countdown by one second, 902 stops it and re-enables
     * the code button.
     */
    private final int WHAT_TIMW = 901;
    private final int WHAT_TIMW_STOP = 902;
    /**
     * Seconds since the code was sent; it counts up from 0, not down.
     */
    private int time;
    /**
     * Upper bound for time, in seconds.
     */
    private final int Time_Count = 60;
    private SerialThirdInfo thirdInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        thirdInfo = (SerialThirdInfo) getIntent().getSerializableExtra(EX_THIRD);
        // The Handler is created before the null check below so that onDestroy, which still runs
        // after an immediate finish, always has a handler to clear.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    parseMsg(msg);
                }
            }
        };
        if (thirdInfo == null) {
            toast("错误的第三方登录信息");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so no message reaches parseMsg after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login_btn_code, R.id.login_btn_login, R.id.login_img_back})
    public void loginClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_code:
                if (checkPhone()) {
                    getCode();
                }
                break;
            case R.id.login_btn_login:
                if (checkPhone() && checkCode()) {
                    login();
                }
                break;
            case R.id.login_img_back:
                finish();
                break;
        }
    }

    private boolean checkPhone() {
        // The whole string must match: an optional leading 0, then 13, 14, 15, 17, 18 or 19, then
        // nine more digits, so "13812345678" (11 digits) passes while "16812345678" or a 10-digit
        // number fails.
        if (TextUtils.isEmpty(etPhone.getText().toString()) || !etPhone.getText().toString().matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
            toast(R.string.please_input_valued_phone);
            return false;
        }
        return true;

    }

    private boolean checkCode() {
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            toast(R.string.please_input_code);
            return false;
        }
        return true;
    }

    private synchronized void getCode() {
        // The button is disabled before the request and re-enabled only by a failed request or by
        // the end of the countdown, which blocks repeated code requests.
        btnCode.setEnabled(false);
        ArrayMap<String, Object> requestMap = new ArrayMap<String, Object>();
        requestMap.put("phoneNumber", etPhone.getText().toString());
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "getAuthCode", requestMap, new AbsNetCallBack<SingleResult>(null) {

            @Override
            public void onSuc(SingleResult result) {
                // Resets the countdown and schedules its first tick one second later.
                time = 0;
                handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                toast(R.string.get_verification_failed);
                btnCode.setEnabled(true);
            }
        });
    }

    private synchronized void login() {
        btnLogin.setEnabled(false);
        showProgress("正在登录中...");
        ArrayMap<String, Object> requestMap = new ArrayMap<String, Object>();
        // The request combines the third-party identity from thirdInfo with the phone number and
        // the typed code.
        requestMap.put("isOpenLogin", true);
        requestMap.put("openAvatar", thirdInfo.getOpenAvatar());
        requestMap.put("openId", thirdInfo.getOpenId());
        requestMap.put("openName", thirdInfo.getOpenName());
        requestMap.put("openType", thirdInfo.getOpenType());
        requestMap.put("authCode", etCode.getText().toString());
        requestMap.put("phoneNumber", etPhone.getText().toString());
        NetUtils.getNetAdapter().postLogin(getOwnerName(), requestMap, new AbsNetCallBack<FUsers>(null) {

            @Override
            public void onSuc(FUsers result) {
                if (result != null) {
                    btnLogin.setEnabled(true);
                    toast(R.string.login_suc);
                    // Keeps the server's avatar when it has one and falls back to the third-party
                    // avatar only when the server's is empty.
                    if (TextUtils.isEmpty(result.getAvatar()) && !TextUtils.isEmpty(thirdInfo.getOpenAvatar())) {
                        result.setAvatar(thirdInfo.getOpenAvatar());
                    }
                    result.setBindType(thirdInfo.getOpenType());
                    UserManager.getInstance().setUser(BindPhoneActivity.this, result);
                    closeProgress();
                    // The result is set before finish so the calling activity receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A null user counts as a failed bind even though the request itself returned
                    // successfully.
                    btnLogin.setEnabled(true);
                    closeProgress();
                    toast(R.string.bind_phone_failed);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                btnLogin.setEnabled(true);
                closeProgress();
                toast(R.string.bind_phone_failed);
            }

            @Override
            public FUsers doInBackground(FUsers users) {
                return super.doInBackground(users);
            }
        });

    }

    private void parseMsg(Message msg) {
        switch (msg.what) {
            case WHAT_TIMW:
                // Drops any pending duplicate tick first so only one countdown chain runs.
                handler.removeMessages(WHAT_TIMW);
                time++;
                // Example: after a successful request time is 0; ticks 1 to 60 show 1 to 60 and
                // re-post, and the 61st tick makes time 61, which exceeds 60, so the button
                // switches to the retry text, is enabled again and stops re-posting.
                if (time > Time_Count) {
                    btnCode.setText(R.string.get_agin);
                    btnCode.setEnabled(true);
                } else {
                    handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
                    btnCode.setText(String.format(getString(R.string.has_send_s), time));
                }
                break;
            case WHAT_TIMW_STOP:
                handler.removeMessages(WHAT_TIMW);
                btnCode.setEnabled(true);
                break;
        }
    }
}
