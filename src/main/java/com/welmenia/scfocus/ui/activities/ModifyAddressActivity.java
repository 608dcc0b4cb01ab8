package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.ui.utils.TitleUtils;

public class ModifyAddressActivity extends BaseActivity {
    @BindView(R.id.modify_addr_name)
    protected EditText etName;
    @BindView(R.id.modify_addr_phone)
    protected EditText etphone;
    @BindView(R.id.modify_addr_addr)
    protected EditText etAddr;

    @Override
    protected void initInject() {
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
     * most one toast. Only length is tested, so text made of spaces passes.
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
    }
}
