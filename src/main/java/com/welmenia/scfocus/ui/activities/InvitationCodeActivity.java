/*
 * Lets the user submit an invitation code. Empty input only shows a toast. A code ending in "XO"
 * is checked with the logged-in user's phone number and token through checkInvitationCode; any
 * other code is sent with a device id through the generic "sendAccountInvite" call. Both paths
 * close the keyboard and show a progress dialog first. On success they toast and finish the
 * screen; on failure they toast and stay open.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.DeviceHelper;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.utils.KeyBoardUtils;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.utils.UserManager;

public class InvitationCodeActivity extends BaseActivity {

    @BindView(R.id.invitation_code_number)
    protected CustomFontEditText invitation_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar shows a back button and no logo.
        new TitleUtils(InvitationCodeActivity.this).setBackVisible(true).setLogo(false);
    }

    @Override
    protected void initInject() {
        this.setContentView(R.layout.activity_invitation_code);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.invitation_code_submit})
    public void submitClick(View view) {
        String code = invitation_code.getText().toString();
        // Only an empty field is rejected; whitespace-only input is sent as typed.
        if (code == null || code.length() == 0) {
            toast("请输入邀请码");
        } else {
            upLoadInvitationCode(code);
        }
    }


    private void upLoadInvitationCode(String code) {
        // The progress dialog is shown before branching, so each branch has to close it, including
        // the one that sends nothing.
        KeyBoardUtils.closeKeyboard(this);
        showProgress(getString(R.string.being_submit), false);

        ArrayMap<String, Object> args = new ArrayMap<>();
        // The suffix check is case-sensitive: "ABCXO" takes the user path, while "abcxo" takes the
        // device-id path.
        if (code.endsWith("XO")) {
            // Sending the code needs a logged-in user, because the request carries the user's
            // phone number and token.
            if (UserManager.getInstance().getUser() != null) {
                args.put("inviteCode", code);
                args.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
                args.put("token", UserManager.getInstance().getUser().getToken());

                NetUtils.getNetAdapter().checkInvitationCode(getOwnerName(), args, new AbsNetCallBack<SingleResult>(null) {
                    @Override
                    public void onSuc(SingleResult result) {
                        // The progress is closed here and again in onEnd; onError does not close
                        // it itself.
                        closeProgress();
                        if (result != null && result.isSuccess()) {
                            toast(getString(R.string.submit_success));
                            finish();
                        } else {
                            toast(R.string.submit_failed);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        closeProgress();
                    }

                    @Override
                    public void onError(Throwable ex, String msg) {
                        super.onError(ex, msg);
                        if (ex != null) {
                            ex.printStackTrace();
                        }
                        // When the server gives no message, a fixed failure text is shown instead.
                        toast(TextUtils.isEmpty(msg) ? "提交失败" : msg);
                    }

                    @Override
                    public SingleResult doInBackground(SingleResult result) {
                        return super.doInBackground(result);
                    }
                });

            } else {
                // no logged-in user: nothing is sent, so hide the progress again
                closeProgress();
            }

        } else {

            // Uses DeviceHelper's id first; only when that is empty does it fall back to the
            // Android ID setting, read through Settings.System with the Secure key name.
            String did = DeviceHelper.getInstance(InvitationCodeActivity.this).getDeviceId();
            if (TextUtils.isEmpty(did)) {
                did = android.provider.Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            }
            JLog.e("did=" + did);
            args.put("deviceId", did);
            args.put("inviteCode", code);

            // This path sends no user id or token, so it works without a logged-in user; the
            // server method is picked by the "sendAccountInvite" name.
            NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "sendAccountInvite", args, new AbsNetCallBack<SingleResult>(null) {
                @Override
                public void onSuc(SingleResult result) {
                    closeProgress();
                    if (result != null && result.isSuccess()) {
                        toast(getString(R.string.submit_success));
                        finish();
                    } else {
                        toast(R.string.submit_failed);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    closeProgress();
                }

                @Override
                public void onError(Throwable ex, String msg) {
                    super.onError(ex, msg);
                    if (ex != null) {
                        ex.printStackTrace();
                    }
                    toast(TextUtils.isEmpty(msg) ? "提交失败" : msg);
                }

                @Override
                public SingleResult doInBackground(SingleResult result) {
                    return super.doInBackground(result);
                }
            });
        }


    }
}
