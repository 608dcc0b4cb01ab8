/*
 * Runs the login screen, offering phone-plus-verification-code login and third-party login through
 * ShareSDK platforms. Phone login checks the inputs and can request a code. After a code request,
 * the code button counts down through a Handler that re-schedules itself each second. Third-party
 * login authorizes a platform with this activity as listener, then passes the completed result
 * through handlerLogin to login, which posts the platform user data instead of phone and code. A
 * non-null user is stored in UserManager and the screen finishes with RESULT_OK. Server error code
 * 402 on a third-party login opens BindPhoneActivity instead, and a successful bind there also
 * finishes this screen.
 */
package com.welmenia.scfocus.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.SerialThirdInfo;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.utils.SkipUtil;
import com.welmenia.scfocus.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity implements PlatformActionListener
{
  /**
   * Number of one-second ticks in the code countdown. Trace: time starts at 0, the first tick
   * shows 1, the tick that shows 60 still re-schedules, and the next tick (time 61 > 60) shows the
   * retry text and re-enables the button.
   */
  private final int Time_Count = 60;
  /**
   * Message codes for the main-thread handler created in onCreate; parseMsg dispatches on them.
   */
  private final int WHAT_TIMW = 901;
  private final int WHAT_TIMW_STOP = 902;
  private final int WHAT_LOGIN_THIRD = 903;
  /**
   * Request code for BindPhoneActivity; onActivityResult matches on it to finish this screen after
   * a successful bind.
   */
  private final int CODE_REQUEST_BIND = 301;
  private final int CODE_ERROR_THIRD = 402;  //绑定手机号错误码
  @BindView(R.id.login_thir_qq) protected ImageView qq;
  @BindView(R.id.login_thir_wb) protected ImageView wb;
  @BindView(R.id.login_thir_wx) protected ImageView wx;
  @BindView(R.id.login_et_phone) protected CustomFontEditText etPhone;
  @BindView(R.id.login_et_code) protected CustomFontEditText etCode;
  @BindView(R.id.login_btn_code) protected CustomFontTextView btnCode;
  @BindView(R.id.login_btn_login) protected CustomFontTextView btnLogin;
  /**
   * Platform chosen by the last third-party click; handlerLogin's cancel and error branches call
   * removeAccount on it.
   */
  private Platform platform;
  /**
   * Platform code sent to the server and stored as the user's bind type, set in thirdLoginClick as
   * 1 for Weibo, 2 for WeChat and 3 for QQ.
   */
  private int openType;
  /**
   * 是否正在获取验证码
   */
  private boolean isGettingCode;
  /**
   * 是否正在登录
   */
  private boolean isLogining;
  /**
   * Countdown ticks elapsed for the current code request; set to 0 when getAuthCode reaches onSuc.
   */
  private int time;
  /**
   * Created in onCreate and cleared in onDestroy, so pending countdown ticks stop touching views
   * once the activity is gone.
   */
  private Handler handler;

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The no-argument Handler attaches to the looper of the thread running onCreate, so parseMsg
    // runs on the UI thread.
    handler = new Handler()
    {
      @Override public void handleMessage(Message msg)
      {
        if (msg != null)
        {
          parseMsg(msg);
        }
      }
    };

    if (dialog != null && dialog.isShowing())
    {
      dialog.dismiss();
    }
    dialog = new ProgressDialog(this);
    dialog.setTitle("登录中...");
    dialog.setCancelable(false);
  }

  @Override protected void initInject()
  {
    // The layout must be set before bind, because the generated binding throws if any required id
    // is missing.
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful bind ends this screen, and RESULT_OK is passed on to the caller; a
    // cancelled bind leaves the user here to try again.
    if (requestCode == CODE_REQUEST_BIND && resultCode == RESULT_OK)
    {
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override protected void onDestroy()
  {
    // A null token removes every pending message and callback, which stops the countdown from
    // updating views after destruction.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @OnClick({ R.id.login_thir_qq, R.id.login_thir_wb, R.id.login_thir_wx })
  public void thirdLoginClick(View view)
  {
    List<Pair<String, String>> list = new ArrayList<>();
    switch (view.getId())
    {
    case R.id.login_thir_wx:
      list.add(new Pair<String, String>("行为类型", "微信登录"));
      break;
    case R.id.login_thir_wb:
      list.add(new Pair<String, String>("行为类型", "微博登录"));
      break;
    case R.id.login_thir_qq:
      list.add(new Pair<String, String>("行为类型", "QQ登录"));
      break;
    // Any other id returns before tracking, so the second switch only ever sees the three platform
    // ids.
    default:
      return;
    }
    GridsumWebDissector.getInstance().trackEvent(this, "", "登录", "", 200, list);

    switch (view.getId())
    {
    case R.id.login_thir_qq:
      openType = 3;
      platform = ShareSDK.getPlatform(QQ.NAME);
      // authorize later sets SSOSetting(false) before showUser, which replaces this value.
      platform.SSOSetting(true);
      authorize(platform);
      break;
    case R.id.login_thir_wb:
      openType = 1;
      platform = ShareSDK.getPlatform(SinaWeibo.NAME);
      platform.SSOSetting(true);
      authorize(platform);
      break;
    case R.id.login_thir_wx:
      openType = 2;
      platform = ShareSDK.getPlatform(Wechat.NAME);
      platform.SSOSetting(true);
      authorize(platform);
      break;
    }
  }

  /**
   * Each button path validates its inputs first; a failed check shows a toast and sends no
   * request.
   */
  @OnClick({ R.id.login_btn_code, R.id.login_btn_login, R.id.login_img_back })
  public void loginClick(View view)
  {
    switch (view.getId())
    {
    case R.id.login_img_back:
      finish();
      break;
    case R.id.login_btn_code:
      if (checkPhone())
      {
        getCode();
      }
      break;
    case R.id.login_btn_login:
      if (checkPhone() && checkCode())
      {
        List<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<String, String>("行为类型", "手机登录"));
        GridsumWebDissector.getInstance()
            .trackEvent(this, "", "登录", "", 200, list);
        // Passing null makes getLoginParam build the phone-number and auth-code parameters.
        login(null);
      }
      break;
    }
  }

  /**
   * 检查手机号
   *
   * @return true-正确；false-错误
   */
  private boolean checkPhone()
  {
    // String.matches must cover the whole text: an optional leading 0, then 13, 14, 15, 17, 18 or
    // 19, then nine digits. For example, 13 followed by nine digits passes, while 12 followed by
    // nine digits fails.
    if (!TextUtils.isEmpty(etPhone.getText().toString()) &&
        etPhone.getText().toString().matches("0?(13|14|15|17|18|19)[0-9]{9}"))
    {
      return true;
    }
    else
    {
      toast(R.string.please_input_valued_phone);
      return false;
    }
  }

  /**
   * 检查验证码
   *
   * @return true-正确；false-错误
   */
  private boolean checkCode()
  {
    // Only emptiness is checked here; the code's value is first used when it is sent in the login
    // request.
    if (TextUtils.isEmpty(etCode.getText().toString()))
    {
      toast(R.string.please_input_code);
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
   * The code button stays disabled while the request is in flight. A network error re-enables it
   * at once; any response reaching onSuc starts the countdown, which re-enables it when it runs
   * out.
   */
  private synchronized void getCode()
  {
    btnCode.setEnabled(false);
    // The phone is captured now, so the logging calls in the callbacks report the number this
    // request used.
    final String phone = etPhone.getText().toString();
    ArrayMap<String, Object> map = new ArrayMap<>();
    map.put("phoneNumber", etPhone.getText().toString());
    NetUtils.getNetAdapter()
        .postGetSingle(getOwnerName(), "getAuthCode", map,
            new AbsNetCallBack<SingleResult>(SingleResult.class)
            {
              @Override public void onSuc(SingleResult result)
              {
                if (result != null && result.isSuccess())
                {
                  SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21,
                      0, "发送登录验证码", "", "", phone);
                }
                else
                {
                  SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21,
                      0, "发送登录验证码失败", "", "", phone);
                }
                // The countdown starts even when the result reports failure; the first tick
                // arrives one second later in parseMsg.
                time = 0;
                handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
              }

              @Override public void onError(Throwable e, String msg, int code)
              {
                super.onError(e, msg, code);
                SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21,
                    0, "发送登录验证码失败", "", "", phone);
                toast(R.string.get_verification_failed);
                btnCode.setEnabled(true);
              }
            });
  }

  /**
   * @param platformDb 非null，第三方登录；null，手机号登录
   *
   * @return 请求的参数
   */
  private ArrayMap<String, Object> getLoginParam(PlatformDb platformDb)
  {
    // For example, a QQ login puts isOpenLogin=true, the platform avatar, id and name, and
    // openType 3; a phone login puts isOpenLogin=false plus authCode and phoneNumber.
    boolean isOpenLogin = platformDb != null;
    ArrayMap<String, Object> arrayMap = new ArrayMap<>();
    arrayMap.put("isOpenLogin", isOpenLogin);
    if (isOpenLogin)
    {
      arrayMap.put("openAvatar", platformDb.getUserIcon());
      arrayMap.put("openId", platformDb.getUserId());
      arrayMap.put("openName", platformDb.getUserName());
      arrayMap.put("openType", openType);
    }
    else
    {
      arrayMap.put("authCode", etCode.getText().toString());
      arrayMap.put("phoneNumber", etPhone.getText().toString());
    }
    JLog.e("getLoginParam", "----" + arrayMap.toString());
    return arrayMap;
  }

  /**
   * platformDb is handed to the callback as obj, so the result handlers can tell a third-party
   * login from a phone login.
   */
  private synchronized void login(final PlatformDb platformDb)
  {
    // Every onSuc and onError path re-enables the button.
    btnLogin.setEnabled(false);
    final String phone = etPhone.getText().toString();
    ArrayMap<String, Object> param = getLoginParam(platformDb);
    showProgress("正在登录中...");
    NetUtils.getNetAdapter()
        .postLogin(getOwnerName(), param, new AbsNetCallBack<FUsers>(FUsers.class, platformDb)
        {
          @Override public void onSuc(FUsers fUsers)
          {
            if (fUsers != null)
            {
              btnLogin.setEnabled(true);
              if (obj != null && obj instanceof PlatformDb)
              {
                // For a third-party login the server's avatar is kept; only an empty avatar is
                // filled from the platform icon.
                if (TextUtils.isEmpty(fUsers.getAvatar()))
                {
                  PlatformDb db = (PlatformDb) obj;
                  if (!TextUtils.isEmpty(db.getUserIcon()))
                  {
                    fUsers.setAvatar(db.getUserIcon());
                  }
                }
                fUsers.setBindType(openType);
              }
              UserManager.getInstance().setUser(LoginActivity.this, fUsers);
              SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21, 0,
                  "登录成功", "", "");
              // The progress dialog is closed, the toast shown and the screen finished 1500 ms
              // after the user is stored.
              new Handler().postDelayed(new Runnable()
              {
                @Override public void run()
                {
                  closeProgress();
                  toast(R.string.login_suc);
                  setResult(RESULT_OK);
                  finish();
                }
              }, 1500);
            }
            else
            {
              btnLogin.setEnabled(true);
              closeProgress();
              toast("登录失败");
            }
          }

          @Override public void onError(Throwable e, String msg, int code)
          {
            super.onError(e, msg, code);
            btnLogin.setEnabled(true);
            // The phone argument is included in the log only when the field was non-empty when
            // login was called.
            if (TextUtils.isEmpty(phone))
            {
              SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21, 0,
                  "登录失败", "", "");
            }
            else
            {
              SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21, 0,
                  "登录失败", "", "", phone);
            }
            closeProgress();
            JLog.e("code=" + code + " msg=" + msg + " ex=" + e + "\n" + obj);
            // Error 402 with platform data sends the platform data and openType to
            // BindPhoneActivity. A 402 on a phone login shows no toast here.
            if (code == CODE_ERROR_THIRD)
            {
              if (obj != null && obj instanceof PlatformDb)
              {
                PlatformDb db = (PlatformDb) obj;
                toBindPhone(SerialThirdInfo.from(db, openType));
              }
            }
            else
            {
              toast("登录失败");
            }
          }
        });
  }

  /**
   * 跳转到绑定手机号页面
   *
   * @param thirdInfo 第三方信息
   */
  private void toBindPhone(SerialThirdInfo thirdInfo)
  {
    // The result returns to onActivityResult under CODE_REQUEST_BIND.
    Intent intent = new Intent(this, BindPhoneActivity.class);
    intent.putExtra("ex_third", thirdInfo);
    startActivityForResult(intent, CODE_REQUEST_BIND);
  }

  /**
   * WHAT_TIMW advances the countdown, WHAT_TIMW_STOP ends it and re-enables the code button, and
   * WHAT_LOGIN_THIRD logs in with the PlatformDb it carries.
   */
  private void parseMsg(Message msg)
  {
    switch (msg.what)
    {
    case WHAT_TIMW:
      // Removing queued ticks first keeps at most one pending, so repeated sends cannot speed up
      // the countdown.
      handler.removeMessages(WHAT_TIMW);
      time++;
      if (time > Time_Count)
      {
        btnCode.setText(R.string.get_agin);
        btnCode.setEnabled(true);
      }
      else
      {
        handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
        // has_send_s is formatted with time, the number of ticks elapsed so far.
        btnCode.setText(String.format(getString(R.string.has_send_s), time));
      }
      break;
    case WHAT_TIMW_STOP:
      handler.removeMessages(WHAT_TIMW);
      btnCode.setEnabled(true);
      break;
    case WHAT_LOGIN_THIRD:
      if (msg.obj != null && msg.obj instanceof PlatformDb)
      {
        login((PlatformDb) msg.obj);
      }
      break;
    }
  }

  /**
   * Authorizes the named platform with its own listener. A completed authorization that has a
   * PlatformDb is posted to handler as WHAT_LOGIN_THIRD, so login runs on the main thread.
   */
  private void thirdLogin(String platformName)
  {
    Platform platform = ShareSDK.getPlatform(platformName);
    platform.setPlatformActionListener(new PlatformActionListener()
    {
      @Override public void onError(Platform platform, int action, Throwable throwable)
      {
        JLog.e("login get error");
        if (throwable != null)
        {
          throwable.printStackTrace();
        }
      }

      @Override public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap)
      {
        PlatformDb platformDb = platform.getDb();
        if (platformDb != null)
        {
          JLog.e(platformDb.exportData());
          Message msg = handler.obtainMessage(WHAT_LOGIN_THIRD, platformDb);
          handler.sendMessage(msg);
        }
        else
        {
          JLog.e("login failed the platform db is null");
        }
        JLog.e("map=" + hashMap);
      }

      @Override public void onCancel(Platform platform, int action)
      {

      }
    });
    platform.authorize();
  }

  private ProgressDialog dialog;
  private static final int MSG_AUTH_CANCEL = 2;
  private static final int MSG_AUTH_ERROR = 3;
  private static final int MSG_AUTH_COMPLETE = 4;

  //=====第三方登录的 实现类接口 方法 start
  private Handler handlerLogin = new Handler(new Handler.Callback()
  {
    @Override public boolean handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case MSG_AUTH_CANCEL:
      {
        // Clearing the stored account makes the next click authorize afresh.
        platform.removeAccount(true);
        //取消授权
        Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
      }
      break;
      case MSG_AUTH_ERROR:
      {
        platform.removeAccount(true);
        //授权失败
        Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
      }
      break;
      case MSG_AUTH_COMPLETE:
      {
        // msg.obj is the Platform posted by onComplete; its db holds the user id, name and icon
        // that getLoginParam sends.
        PlatformDb platformDb = ((Platform) msg.obj).getDb();
        login(platformDb);
      }
      break;
      }
      // Returning false lets Handler also call its own handleMessage, which does nothing for a
      // plain Handler.
      return false;
    }
  });

  /**
   * Any still-valid authorization is removed first, so each attempt authorizes again and showUser
   * fetches fresh user info.
   */
  private void authorize(Platform plat)
  {
    if (plat == null)
    {
      return;
    }

    if (plat.isAuthValid())
    {
      plat.removeAccount(true);
    }

    plat.setPlatformActionListener(this);//监听
    // true不使用SSO授权，false使用SSO授权
    plat.SSOSetting(false);
    plat.showUser(null);//授权并获取用户信息
  }

  @Override public void onComplete(Platform plat, int action, HashMap<String, Object> res)
  {
    JLog.e("onComplete:" + plat.getName() + "  UserId:" + plat.getId());

    // Only the user-info action started by showUser leads to login; other actions are only logged.
    if (action == Platform.ACTION_USER_INFOR)
    {
      PlatformDb platDB = plat.getDb();//获取数平台数据DB
      Message msg = new Message();
      msg.what = MSG_AUTH_COMPLETE;
      msg.obj = plat;
      handlerLogin.sendMessage(msg);
      dialog.dismiss();
    }
  }

  @Override public void onError(Platform plat, int action, Throwable t)
  {
    // The error toast is posted only for the user-info action, but the stack trace and the dialog
    // dismissal happen for every action.
    if (action == Platform.ACTION_USER_INFOR)
    {
      handlerLogin.sendEmptyMessage(MSG_AUTH_ERROR);
    }
    t.printStackTrace();
    dialog.dismiss();
  }

  @Override public void onCancel(Platform plat, int action)
  {
    dialog.dismiss();
    handlerLogin.sendEmptyMessage(MSG_AUTH_CANCEL);
  }
//======第三方登录 实现 end
}
