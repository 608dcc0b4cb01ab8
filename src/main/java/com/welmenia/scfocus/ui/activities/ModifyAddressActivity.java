/*
 * Collects a name, phone and address for a new address entry, checks that none is empty, and posts
 * them to the server with the signed-in user's id and token. initInject sets the layout and binds
 * the views, onCreate sets the title, and a tap on the save button runs save(). On success the
 * server's AddrInfo goes back to the caller with RESULT_OK and the screen closes. On failure the
 * error message is shown as a toast and the form stays open for another try.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.AddrInfo;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.utils.UserManager;

public class ModifyAddressActivity extends BaseActivity {
    @BindView(R.id.modify_addr_name)
    protected EditText etName;
    @BindView(R.id.modify_addr_phone)
    protected EditText etphone;
    @BindView(R.id.modify_addr_addr)
    protected EditText etAddr;

    @Override
    protected void initInject() {
        // Inflates activity_modify_address and binds the three annotated fields and the save click
        // handler to it.
        initButterknifeBiner(R.layout.activity_modify_address);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.new_address);
    }

    @OnClick(R.id.modify_addr_save)
    public void btnClick(View v){
        save();
    }

    /**
     * Checks name, phone, then address, and returns at the first empty one, so each tap shows at
     * most one toast. Only length is tested, so text made of spaces passes. A filled form is saved
     * on the server and the new address is returned as "ex_data".
     */
    private void save(){
        if(TextUtils.isEmpty(etName.getText().toString())){
            toast(R.string.please_input_name);
            return;
        }
        if(TextUtils.isEmpty(etphone.getText().toString())){
            toast(R.string.please_input_phone);
            return;
        }
        if(TextUtils.isEmpty(etAddr.getText().toString())){
            toast(R.string.please_input_address);
            return;
        }
        FUsers user = UserManager.getInstance().getUser();
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The user id sent is the account's phone number, not the phone typed in the form; both go
        // out, under different keys.
        params.put("userId", user.getPhoneNumber());
        params.put("token", user.getToken());
        params.put("name", etName.getText().toString());
        params.put("phone", etphone.getText().toString());
        params.put("address", etAddr.getText().toString());
        NetUtils.getNetAdapter().addAddr(getOwnerName(), params, new AbsNetCallBack<AddrInfo>(AddrInfo.class) {
            @Override
            public void onSuc(AddrInfo addrInfo) {
                // A caller that started this screen for a result reads the saved address from the
                // "ex_data" extra.
                setResult(RESULT_OK, new Intent().putExtra("ex_data", addrInfo));
                finish();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // The activity stays open with the typed values, so the user can tap save again.
                toast(errorMsg);
            }
        });
    }
}
