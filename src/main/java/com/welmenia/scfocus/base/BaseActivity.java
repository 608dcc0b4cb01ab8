/*
 * Base for every screen. It registers the screen in a static map under its owner name, drives
 * setup through initInject, and offers toasts, a reused progress dialog, dialog fragments, login
 * and main-thread messages. userExpired looks up a live screen by that owner name and runs its
 * onUserExpired, which by default opens LoginActivity under REQUEST_LOGIN. A successful login
 * returns through onActivityResult as onLoginSuc. onDestroy removes the registration, so the map
 * holds a screen only while it exists.
 */
package com.welmenia.scfocus.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import com.welmenia.scfocus.application.SiChuanFocusApplication;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.http.ParamsEditor;
import com.welmenia.scfocus.ui.activities.LoginActivity;
import com.welmenia.scfocus.utils.UserManager;

import butterknife.ButterKnife;

/**
 * 页面基类：onCreate 中调用 initInject 设置布局并绑定控件
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code for LoginActivity. Subclasses must use other codes, because onActivityResult
     * treats this one as a login.
     */
    public static final int REQUEST_LOGIN = 303;

    /**
     * 各页面按 getOwnerName 登记，请求的登录失效交给发起它的页面
     */
    private static final Map<String, BaseActivity> OWNERS = new HashMap<>();

    protected SiChuanFocusApplication mApplication;
    private ProgressDialog progressDialog;

    /**
     * 其他组件发给本页面的消息，交给 onOtherCallback
     */
    private final Handler otherHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the main thread after sendOtherMessage has returned. Returning true marks
            // the message handled; onOtherCallback's own result is not used.
            onOtherCallback(msg);
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (SiChuanFocusApplication) getApplication();
        // Two screens of the same class share one key, so the newer one replaces the older in the
        // map.
        OWNERS.put(getOwnerName(), this);
        // Runs after registration and after mApplication is set, so subclasses can rely on both
        // while binding their layout.
        initInject();
    }

    protected abstract void initInject();

    protected void initButterknifeBiner(int layoutResId) {
        setContentView(layoutResId);
        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // that was just set.
        ButterKnife.bind(this);
    }

    public String getOwnerName() {
        return getClass().getSimpleName();
    }

    public void sendOtherMessage(int what) {
        // Only the what code is sent, so onOtherCallback gets no payload.
        otherHandler.sendEmptyMessage(what);
    }

    public int onOtherCallback(Message msg) {
        return 0;
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showProgress(String message) {
        showProgress(message, false);
    }

    public void showProgress(String message, boolean cancelable) {
        // One dialog per screen is reused; later calls only change its message and cancelability.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        // Nothing is shown once the screen is finishing.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void safeShowDialog(DialogFragment dialog, String tag) {
        if (!isFinishing()) {
            // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing,
            // though the dialog may then not be restored.
            getSupportFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }

    public void toLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
    }

    protected void onLoginSuc() {
    }

    /**
     * Subclasses override this to react in their own way when userExpired reaches them.
     */
    protected void onUserExpired() {
        toLogin();
    }

    public static void userExpired(String owner) {
        // An owner name with no live screen is ignored.
        BaseActivity activity = OWNERS.get(owner);
        if (activity != null) {
            activity.onUserExpired();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            onLoginSuc();
        }
    }

    /**
     * 完成一项积分任务，showTip 时提示“任务完成”并关闭本页
     */
    public void addInvitation(int taskId, final boolean showTip) {
        if (showTip) {
            // With showTip the screen is finished before the request is sent; the request and its
            // callback still go ahead.
            finish();
        }
        FUsers user = UserManager.getInstance().getUser();
        // No signed-in user means no request.
        if (user == null) {
            return;
        }
        ParamsEditor pe = new ParamsEditor();
        pe.put("userId", user.getUserId());
        pe.put("taskId", taskId);
        // Parameters are encrypted with the user's token, and this screen's owner name is passed
        // with the request.
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "addInvitation", pe.getEncryptedParams(user.getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        if (showTip && result != null && result.isSuccess()) {
                            toast("任务完成");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removes the entry only while it still points to this instance, so a newer screen of the
        // same class keeps its registration.
        if (OWNERS.get(getOwnerName()) == this) {
            OWNERS.remove(getOwnerName());
        }
        // Dismissed here so the dialog does not outlive the screen.
        closeProgress();
        super.onDestroy();
    }
}
