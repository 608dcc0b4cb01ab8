/*
 * Shows the personal page and keeps its header in step with the sign-in state. checkUser paints
 * either a guest view or the user's name, avatar and role-dependent entries. It runs again on
 * resume, on becoming visible, after each network callback and after returning from some
 * sub-screens. Two requests, initUserData for the profile and requestMessageData for the unread
 * icon, send the stored phone number and token, and re-showing the fragment repeats them at most
 * once per 30 seconds. Click handlers log an analytics event, send guests to LoginActivity for
 * member-only entries, and otherwise open the matching screen, sometimes for a result that
 * onActivityResult turns into a refresh.
 */
package com.welmenia.scfocus.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.TimeObserve;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.base.BaseFragment;
import com.welmenia.scfocus.beans.MessageStateBean;
import com.welmenia.scfocus.beans.UserInfoBean;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.activities.ChooseCityActivity;
import com.welmenia.scfocus.ui.activities.EarnIntegralActivity;
import com.welmenia.scfocus.ui.activities.HelpCenterActivity;
import com.welmenia.scfocus.ui.activities.HistoriesActivity;
import com.welmenia.scfocus.ui.activities.IntegralStoreActivity;
import com.welmenia.scfocus.ui.activities.InvitationCodeActivity;
import com.welmenia.scfocus.ui.activities.LiveBroadcastActivity;
import com.welmenia.scfocus.ui.activities.LoginActivity;
import com.welmenia.scfocus.ui.activities.MineSettingActivity;
import com.welmenia.scfocus.ui.activities.MyAnchorDyActivity;
import com.welmenia.scfocus.ui.activities.MyCollectionActivity;
import com.welmenia.scfocus.ui.activities.MyMessageCenterActivity;
import com.welmenia.scfocus.ui.activities.MySubscribeActivity;
import com.welmenia.scfocus.ui.activities.ShareAnchorActivity;
import com.welmenia.scfocus.ui.activities.SignInActivity;
import com.welmenia.scfocus.ui.activities.UserInfoActivity;
import com.welmenia.scfocus.ui.dialog.FontSizeDiaFragment;
import com.welmenia.scfocus.ui.dialog.ShowDiaFragment;
import com.welmenia.scfocus.ui.manager.MessageManager;
import com.welmenia.scfocus.ui.utils.GlideCircleTransform;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.utils.UserManager;

import java.util.ArrayList;

/**
 * 游客和用户的UI界面显示设计
 * 我的
 */
public class MineFragment extends BaseFragment {


    /**
     * Message code handed to MessageManager.startMessageService and matched in the handler built
     * in intMessageService; any other code reaching that handler is ignored.
     */
    private final int GET_MESSAGE_STATUS = 0X65;

    /**
     * Fragment-manager tag under which showDialog adds the ShowDiaFragment.
     */
    public static final String SHOW_TAG = "dia_show_fragment";
    public static final String FONT_TAG = "dia_font_size_fragment";

    private FontSizeDiaFragment fontSizeDiaFragment;
    @BindView(R.id.title_top_back) protected ImageView backImg;
    @BindView(R.id.title_top_logo) protected TextView homeLog;
    @BindView(R.id.mine_icon) protected ImageView mine_icon;
    @BindView(R.id.mine_username) protected CustomFontTextView mine_userName;
    @BindView(R.id.mine_anchor_lay) protected LinearLayout anchorLay;
    @BindView(R.id.mine_anchor_edit) protected LinearLayout anchorEditLay;
    @BindView(R.id.mine_share_anchor) protected LinearLayout shareSchorLay;
    @BindView(R.id.mine_login) protected LinearLayout login;
    @BindView(R.id.message_center) protected ImageView messageCenter;
    @BindView(R.id.mine_deivider) protected View divider;
    @BindView(R.id.mine_living) protected LinearLayout  sendLiving;
    @BindView(R.id.to_sign_in) protected CustomFontTextView signIn;

    /**
     * Request codes for startActivityForResult; onActivityResult compares against them to pick
     * which refresh to run.
     */
    private final int REQUEST_CODE_LOGIN = 201;
    private final int REQUEST_CODE_INFO = 202;
    private final int REQUEST_CODE_ANCHOR = 203;
    private final int REQUEST_CODE_INVITATION=204;
    private final int TO_MESSAGE_CENTER = 205;
    private final int TO_SIGN_IN = 206;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, parent);
        // The same channel-id write is repeated in onHiddenChanged each time the fragment becomes
        // visible again.
        Cache.getInstance().setCurrentChannelId("");
        return parent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),ChooseCityActivity.class);
                startActivity(intent);
            }
        });
        backImg.setVisibility(View.GONE);
        // The header is painted from the locally stored user first; the message service and the
        // profile request then repaint it from their callbacks.
        checkUser();
        intMessageService();
        initUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkUser();
    }

   /**
    * Time of the last refresh triggered by onHiddenChanged. It starts at 0, so on the first
    * showing the difference is far above 30000 ms and the refresh runs.
    */
   private long lastShowTime = 0;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            long now = System.currentTimeMillis();

            // Example: a showing at now = 100000 ms refreshes and stores 100000. A showing at
            // 120000 gives 20000, which is not over 30000, so no request goes out, though
            // checkUser still repaints from local data. onViewCreated does not update
            // lastShowTime.
            if (now - lastShowTime > 30 * 1000) {
                lastShowTime = now;
                requestMessageData();
                initUserData();
            }
            checkUser();
            Cache.getInstance().setCurrentChannelId("");
        }
    }

    private void intMessageService() {
        // A new MessageManager is made on each call. The Handler is built without a Looper
        // argument, so it is bound to the calling thread's Looper, here the main thread, and
        // requestMessageData runs there.
        MessageManager manager = new MessageManager(getContext());
        manager.startMessageService(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null && msg.what == GET_MESSAGE_STATUS) {
                    requestMessageData();
                }
            }
        }, GET_MESSAGE_STATUS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears what TimeObserve holds under getOwnerName(), the same owner name passed with this
        // fragment's network requests.
        TimeObserve.removeObserS(getOwnerName());
    }

    private void checkUser() {
        // Login is judged here by getUser() != null, while the request methods use isLogin(). The
        // signed-in branch leaves the message icon alone, so the state set by requestMessageData
        // survives; only the guest branch forces the unread-off image.
        if (UserManager.getInstance().getUser() != null) {
            initUser();
            signIn.setVisibility(View.VISIBLE);
        } else {
            mine_userName.setText(R.string.login_or_register);
            mine_icon.setImageResource(R.mipmap.icon_circle_avatar);
            anchorLay.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            sendLiving.setVisibility(View.GONE);
            signIn.setVisibility(View.GONE);
            messageCenter.setImageResource(R.mipmap.mine_message_un);
        }

    }

    /**
     * Returns early when no user is stored, leaving every view as it was.
     */
    private void initUser() {
        if (UserManager.getInstance().getUser() == null) return;
        mine_userName.setText(UserManager.getInstance().getUser().getNickName());
        String icon = UserManager.getInstance().getUser().getAvatar();
        // With an empty avatar string the previous image stays. A set avatar is cropped to a
        // circle and not written to Glide's disk cache.
        if (!TextUtils.isEmpty(icon)) {
            GlideUtil.getDynamicGlid(getContext(), icon, true)
                    .transform(new GlideCircleTransform(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mine_icon);
        }
        // 1 用户 2 记者 3 主播 4 运营
        int type = UserManager.getInstance().getUser().getUserType();
        // Type 3 shows the anchor layout, divider and live entry; type 2 shows only the live
        // entry; any other value, 1 and 4 included, hides all three, so a type 4 user sees what
        // type 1 sees.
        if(type == 3 ){
            anchorLay.setVisibility(View.VISIBLE);
            sendLiving.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        else if(type == 2){//记者
            anchorLay.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            sendLiving.setVisibility(View.VISIBLE);
        }else {//用户
            anchorLay.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            sendLiving.setVisibility(View.GONE);
        }
    }

    private void initUserData() {
        // Skipped for guests, so the header stays as checkUser left it.
        if (!UserManager.getInstance().isLogin()) return;
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The request's userId parameter is filled with the stored phone number.
        params.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        params.put("token", UserManager.getInstance().getUser().getToken());
        NetUtils.getNetAdapter().postGetUserData(getOwnerName(), params,
                new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
                    @Override
                    public void onSuc(UserInfoBean bean) {
                        // The profile goes into the shared Cache; this screen repaints from
                        // UserManager in checkUser, not from this bean.
                        Cache.getInstance().setUserInfo(bean);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Repaints from UserManager rather than from the response.
                        checkUser();
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                        super.onError(e, errorMsg);
                    }

                    @Override
                    public boolean whenLoginExpiredBackGround() {
                        super.whenLoginExpiredBackGround();
                        checkUser();
                        return true;
                    }
                });
    }

    private void requestMessageData() {
        // Guests get the unread-off icon and no request is sent.
        if (!UserManager.getInstance().isLogin()) {
            messageCenter.setImageResource(R.mipmap.mine_message_un);
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId",UserManager.getInstance().getUser().getPhoneNumber());
        params.put("token", UserManager.getInstance().getUser().getToken());
        NetUtils.getNetAdapter().postGetMessageState(getOwnerName(),params,
                new AbsNetCallBack<MessageStateBean>(MessageStateBean.class) {
                    @Override
                    public void onSuc(final MessageStateBean bean) {
                        JLog.e("MessageData ", "count = " + bean.getCount());
                        // Any positive count shows the unread icon; zero or below shows the
                        // unread-off one. For example count = 3 gives mine_message and count = 0
                        // gives mine_message_un.
                        if (bean.getCount() > 0) {
                            messageCenter.setImageResource(R.mipmap.mine_message);
                        } else {
                            messageCenter.setImageResource(R.mipmap.mine_message_un);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        checkUser();
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                        super.onError(e, errorMsg);
                        // A failed request also falls back to the unread-off icon rather than
                        // keeping the previous state.
                        messageCenter.setImageResource(R.mipmap.mine_message_un);
                    }

                    @Override
                    public boolean whenLoginExpiredBackGround() {
                        super.whenLoginExpiredBackGround();
                         checkUser();
                         return true;
                    }
                });
    }

    @OnClick({R.id.mine_living,R.id.mine_share_anchor,R.id.mine_points_layout,R.id.mine_anchor_edit})
    public void itemClick(View view){
        // There is no case here for mine_points_layout, which mineClick handles, and the three
        // cases below open their screens without a login check.
        ArrayList<Pair<String,String>> gridSumData = new ArrayList<>();
        gridSumData.add(new Pair<>("页面","设置"));
        gridSumData.add(new Pair<>("行为类型","点击"));
        switch (view.getId()){
            case R.id.mine_anchor_edit :
                Intent i = new Intent(getContext(),MyAnchorDyActivity.class);
                startActivity(i);
                break;
            case R.id.mine_living:
               i = new Intent(getContext(),LiveBroadcastActivity.class);
                startActivity(i);
                break;
            case R.id.mine_share_anchor:
                i = new Intent(getContext(),ShareAnchorActivity.class);
                startActivityForResult(i,REQUEST_CODE_ANCHOR);
                break;
        }
    }


    @OnClick({R.id.message_center_layout,R.id.mine_help_center,R.id.mine_points_layout,R.id.to_sign_in,R.id.mine_setting,R.id.mine_telephone_ll,R.id.mine_integral_mall})
    public void mineClick(View view) {
        ArrayList<Pair<String,String>> gridSumData = new ArrayList<>();
        gridSumData.add(new Pair<>("页面","设置"));
        gridSumData.add(new Pair<>("行为类型","点击"));
        // Message center, earn points, sign-in and the points mall call toLogin for guests; help
        // center, settings and the phone entry open for everyone. Each case sends its own label to
        // GridsumWebDissector with the shared page and action pairs.
        switch (view.getId()) {
            case R.id.mine_telephone_ll://客服电话
                JLog.e("mineClick", "  客服电话");
                GridsumWebDissector.getInstance().trackEvent(this, "", "客服电话", "", 200, gridSumData);
                // The dialog only opens here. The number is dialed only if the dialog sends a
                // message with what == ShowDiaFragment.WHAT_CALL to callBack.
                showDialog(1);
                break;
            case R.id.mine_help_center://帮助中心
                JLog.e("mineClick", "  帮助中心");
                GridsumWebDissector.getInstance().trackEvent(this, "", "帮助中心", "", 200, gridSumData);
              Intent  intent =new Intent(getActivity(),HelpCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.message_center_layout://消息中心
                if (isLogin()) {
                    JLog.e("mineClick", "  消息中心");
                    GridsumWebDissector.getInstance().trackEvent(this, "", "消息中心", "", 200, gridSumData);
                    intent = new Intent(getActivity(),MyMessageCenterActivity.class);
                    // Only a RESULT_OK return from the message center refreshes the unread icon.
                    startActivityForResult(intent,TO_MESSAGE_CENTER);
                }else {
                    toLogin();
                }
                break;
            case R.id.mine_points_layout: //赚取积分
                if (isLogin()) {
                    JLog.e("mineClick", "  赚取积分");
                    GridsumWebDissector.getInstance().trackEvent(this, "", "赚取积分", "", 200, gridSumData);
                   intent = new Intent(getContext(),EarnIntegralActivity.class);
                    // Returning under TO_SIGN_IN refreshes profile and message state whatever the
                    // result code.
                    startActivityForResult(intent,TO_SIGN_IN);
                }else {
                    toLogin();
                }
                break;
            case R.id.to_sign_in://签到赚积分
                if(isLogin()) {
                    JLog.e("mineClick", "签到赚积分");
                    GridsumWebDissector.getInstance().trackEvent(this, "", "签到赚积分", "", 200, gridSumData);
                    intent = new Intent(getActivity(), SignInActivity.class);
                    startActivity(intent);
                }else {
                    toLogin();
                }
                break;
            case R.id.mine_setting: // 设置
                GridsumWebDissector.getInstance().trackEvent(this, "", "设置", "", 200, gridSumData);
                JLog.e("mineClick", "  设置");
                 intent = new Intent(getContext(),MineSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_integral_mall://积分商城
                if(isLogin()) {
                    GridsumWebDissector.getInstance().trackEvent(this, "", "积分商城", "", 200, gridSumData);
                    // Started through IntegralStoreActivity.startThis rather than an Intent built
                    // here, and not for a result.
                    IntegralStoreActivity.startThis(getContext());
                    JLog.e("mineClick", "  积分商城");
                }else {
                    toLogin();
                }
                break;
        }
    }


    @OnClick({R.id.mine_login_collection, R.id.mine_login_subscribe,
            R.id.mine_login_history, R.id.mine_login_invitation_number})
    public void loginClick(View view) {
        ArrayList<Pair<String,String>> gridSumData = new ArrayList<>();
        gridSumData.add(new Pair<>("页面","设置"));
        gridSumData.add(new Pair<>("行为类型","点击"));
        // None of these four entries checks login in this method.
        switch (view.getId()) {
            case R.id.mine_login_collection:
                GridsumWebDissector.getInstance().trackEvent(this, "", "我的收藏", "", 200, gridSumData);
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.mine_login_history:
                GridsumWebDissector.getInstance().trackEvent(this, "", "历史记录", "", 200, gridSumData);
                startActivity(new Intent(getActivity(),HistoriesActivity.class));
                break;
            case R.id.mine_login_invitation_number:
                GridsumWebDissector.getInstance().trackEvent(this, "", "我的邀请码", "", 200, gridSumData);
                // REQUEST_CODE_INVITATION makes onActivityResult run checkUser on return, whatever
                // the result code.
                startActivityForResult(new Intent(getActivity(), InvitationCodeActivity.class), REQUEST_CODE_INVITATION);
                break;
            case R.id.mine_login_subscribe:
                GridsumWebDissector.getInstance().trackEvent(this, "", "我的预约", "", 200, gridSumData);
                Intent intent = new Intent(getContext(), MySubscribeActivity.class);
                intent.putExtra("ex_type", 2);
                startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.mine_icon,R.id.mine_username})
    public void userLoginClick(View view){
       // Tapping the avatar or the name opens the profile for a signed-in user and the login
       // screen for a guest.
       if(isLogin()){
          Intent intent = new Intent(getContext(), UserInfoActivity.class);
           startActivityForResult(intent, REQUEST_CODE_INFO);
        }else{
           toLogin();
       }
    };

    /**
     * Handed to each new ShowDiaFragment by showDialog. Only msg.what is read and forwarded.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            int what = msg.what;
            parseWhat(what);
        }
    };

    private void parseWhat(int what) {
        // Only ShowDiaFragment.WHAT_CALL is acted on; any other code passes without effect.
        switch (what) {
            case ShowDiaFragment.WHAT_CALL://点击拨打客服电话
                // ACTION_DIAL opens the dialer with the configured number filled in, and the user
                // still places the call. With no app to handle it, ActivityNotFoundException is
                // caught and a toast shown.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.mine_telephone_number)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    toast(R.string.failed_to_phone);
                }
                break;

        }
    }

    private void toLogin(){
        // Started for REQUEST_CODE_LOGIN; only a RESULT_OK return triggers the refresh in
        // onActivityResult.
        startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_CODE_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN){ //登录
           if(resultCode == Activity.RESULT_OK){
               // After a successful login the header, unread icon and profile are refreshed in
               // that order.
               initUser();
               requestMessageData();
               initUserData();
           }
        } else if (requestCode == REQUEST_CODE_INFO){//个人信息
            // Runs for any result. initUser returns early when no user is stored, so in that case
            // this branch resets only the message icon.
            initUser();
            if (UserManager.getInstance().getUser() == null) {
                messageCenter.setImageResource(R.mipmap.mine_message_un);
            }
        }else if(requestCode == REQUEST_CODE_ANCHOR){// 主播申请
            // Any result other than RESULT_CANCELED refreshes the header.
            if(resultCode != Activity.RESULT_CANCELED){//刷新主播状态
               checkUser();
            }
        }else if(requestCode == REQUEST_CODE_INVITATION){//邀请码界面返回
            checkUser();
        }else if(requestCode == TO_MESSAGE_CENTER){
            if (resultCode == Activity.RESULT_OK) {
                requestMessageData();
            }
        }else if(requestCode == TO_SIGN_IN){
            // Runs for any result code, unlike the message-center branch.
            initUserData();
            requestMessageData();
        }
    }

    /**
     * 判断是否登录
     */
    private boolean isLogin() {
        // The check used by the click handlers to decide between opening a screen and toLogin.
        return UserManager.getInstance().isLogin();
    }

    /**
     * Replaced by a new instance on every showDialog call.
     */
    private ShowDiaFragment showDiaFragment;


    private void showDialog(int type){
        showDiaFragment = new ShowDiaFragment();
        showDiaFragment.setCallBack(callBack);
        showDiaFragment.setType(type);
        // getActivity() must be non-null, so this works only while the fragment is attached. The
        // callback is set before show, so the dialog can report the dial choice back to parseWhat.
        showDiaFragment.show(getActivity().getSupportFragmentManager(),SHOW_TAG);
    }
}
