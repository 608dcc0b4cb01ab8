/*
 * Lists the addresses passed in ex_data and returns the tapped one as ex_data with RESULT_OK. The
 * title's edit button opens ModifyAddressActivity, and an address it returns is put at the top of
 * the list.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.AddrInfo;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.ArrayList;

/**
 * 选择收货地址：ex_data 传入地址列表，选中的地址以 ex_data 返回；可新增地址
 */
public class AddressSelectActivity extends BaseActivity {

    /**
     * Request code that matches the new-address screen to its result in onActivityResult.
     */
    private static final int TO_NEW_ADDRESS = 1;

    @BindView(R.id.address_select_list)
    protected ListView listView;
    @BindView(R.id.title_top_edit)
    protected TextView tvNew;

    private ArrayAdapter<AddrInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.address_select);
        tvNew.setVisibility(View.VISIBLE);
        tvNew.setText(R.string.new_address);
        ArrayList<AddrInfo> addrs = (ArrayList<AddrInfo>) getIntent().getSerializableExtra("ex_data");
        // A missing list becomes an empty one, so insert still works. text1 is the view the base
        // adapter fills with toString(), and getView then overwrites both lines.
        adapter = new ArrayAdapter<AddrInfo>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
                addrs == null ? new ArrayList<AddrInfo>() : addrs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The first line is the name and phone separated by two spaces; the second line is
                // the address.
                AddrInfo info = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(info.getName() + "  " + info.getPhone());
                ((TextView) view.findViewById(android.R.id.text2)).setText(info.getAddress());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the AddrInfo object itself as a Serializable extra.
                setResult(RESULT_OK, new Intent().putExtra("ex_data", adapter.getItem(position)));
                finish();
            }
        });
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_address_select);
    }

    @OnClick(R.id.title_top_edit)
    public void newClick(View v) {
        startActivityForResult(new Intent(this, ModifyAddressActivity.class), TO_NEW_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancels and empty results. Inserting at 0 also refreshes the list.
        if (requestCode == TO_NEW_ADDRESS && resultCode == RESULT_OK && data != null) {
            adapter.insert((AddrInfo) data.getSerializableExtra("ex_data"), 0);
        }
    }
}
