/*
 * Shows the signed-in user's nickname and phone number and offers logout. The values are read from
 * the UserManager singleton once, in onCreate. Logout clears the stored user and finishes with
 * RESULT_OK, so the caller can react to the change.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.utils.UserManager;

/**
 * 个人信息：昵称、手机号，退出登录
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.user_info_name)
    protected TextView name;
    @BindView(R.id.user_info_phone)
    protected TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("个人信息");
        FUsers user = UserManager.getInstance().getUser();
        // With no user signed in, both text views keep whatever the layout defines.
        if (user != null) {
            name.setText(user.getNickName());
            phone.setText(user.getPhoneNumber());
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_user_info);
        // Binds the fields after the layout is set, so name and phone are ready before onCreate
        // fills them.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.user_info_logout)
    public void logoutClick(View view) {
        // Storing a null user is how sign-out is recorded.
        UserManager.getInstance().setUser(this, null);
        // RESULT_OK tells the caller that the user was signed out.
        setResult(RESULT_OK);
        finish();
    }
}
