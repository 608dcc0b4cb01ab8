/*
 * Composes a comment, or a reply when ex_answer_id is present, and posts it with the user's token.
 * Guests are sent to login first, and leaving login without signing in closes the screen. On
 * success it returns RESULT_OK with the new comment total in ex_number; an expired session sends
 * the user back to login.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.http.ParamsEditor;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.utils.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 写评论：ex_id 的评论，或回复 ex_answer_id 那条（IS_CITY_STATE 时发往所选市州台）；游客先去登录。发出后返回 RESULT_OK，ex_number 为评论总数
 */
public class CommentActivity extends BaseActivity {

    @BindView(R.id.comment_edit)
    protected CustomFontEditText comment_et;

    /**
     * Set while a post is in flight so repeated taps send only once; it is cleared in onEnd.
     */
    private boolean isSending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(TextUtils.isEmpty(getIntent().getStringExtra("ex_answer_id"))
                ? R.string.comment_write : R.string.comment_reply);
        if (!UserManager.isLoginS()) {
            toLogin();
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.comment_send)
    public void sendClick(View view) {
        String text = comment_et.getText().toString().trim();
        FUsers user = UserManager.getInstance().getUser();
        // Empty text is rejected before the login check, so a guest with nothing typed sees the
        // empty-comment hint.
        if (TextUtils.isEmpty(text)) {
            toast(R.string.comment_empty);
            return;
        }
        if (user == null) {
            toLogin();
            return;
        }
        if (isSending) {
            return;
        }
        isSending = true;
        // type defaults to 1 when the caller passes no ex_comment_type.
        ParamsEditor pe = new ParamsEditor().put("userId", user.getUserId())
                .put("id", getIntent().getStringExtra("ex_id"))
                .put("type", getIntent().getIntExtra("ex_comment_type", 1))
                .put("answerToCommentId", getIntent().getStringExtra("ex_answer_id"))
                .put("comment", text);
        // City-state comments go to the chosen station's URL plus a slash; otherwise an empty base
        // is passed.
        String baseUrl = getIntent().getBooleanExtra("IS_CITY_STATE", false) ? Cache.getInstance().getChoosedCityStUrl() + "/" : "";
        NetUtils.getNetAdapter().addComment(getOwnerName(), baseUrl, pe.getEncryptedParams(user.getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                toast(R.string.comment_succ);
                setResult(RESULT_OK, new Intent().putExtra("ex_number", result.getCommentCount()));
                finish();
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int code) {
                // An expired session reopens login instead of showing the server message.
                if (code == CODE_LOGIN_EXPIRED) {
                    toLogin();
                } else {
                    toast(TextUtils.isEmpty(errorMsg) ? getString(R.string.comment_failure) : errorMsg);
                }
            }

            @Override
            public void onEnd() {
                // Clearing the flag here lets the user retry after a failure.
                isSending = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes only when the login screen came back without RESULT_OK and no user is logged in.
        if (requestCode == REQUEST_LOGIN && resultCode != RESULT_OK && !UserManager.isLoginS()) {
            finish();
        }
    }
}
