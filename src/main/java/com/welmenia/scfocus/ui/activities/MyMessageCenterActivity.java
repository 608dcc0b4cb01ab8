/*
 * Loads the signed-in user's messages, sending their phone number and token, and lists each one as
 * a title line followed by a content-and-time line. Once the list has loaded it sets RESULT_OK so
 * the caller can refresh its unread state. With no user the list stays empty and no request is
 * made.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FMessage;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.TwoLineAdapter;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：列出消息，读过后返回 RESULT_OK 让“我的”刷新未读状态
 */
public class MyMessageCenterActivity extends BaseActivity {

    @BindView(R.id.title_list)
    protected RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("消息中心");
        list.setLayoutManager(new LinearLayoutManager(this));
        FUsers user = UserManager.getInstance().getUser();
        // Without a user there is no token to send, so the screen just stays empty.
        if (user == null) {
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        // userId is filled with the phone number, not a separate user id.
        params.put("userId", user.getPhoneNumber());
        params.put("token", user.getToken());
        NetUtils.getNetAdapter().getMessageList(getOwnerName(), params, new AbsListNetCallback<FMessage>(FMessage.class) {
            @Override
            public void onSuc(List<FMessage> messages) {
                List<String[]> rows = new ArrayList<>();
                for (FMessage m : messages) {
                    // For example, content Hi and time 10:00 give the second line Hi  10:00, with
                    // two spaces between them.
                    rows.add(new String[]{m.getTitle(), m.getContent() + "  " + m.getTime()});
                }
                list.setAdapter(new TwoLineAdapter(rows));
                // Only a successful load reports RESULT_OK; a failed or skipped load leaves the
                // default canceled result.
                setResult(RESULT_OK);
            }
        });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_title_list);
        ButterKnife.bind(this);
    }
}
