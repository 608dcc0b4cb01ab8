/*
 * Lists the cached service cities by name; tapping one stores that city as JSON under the
 * service_city preference, returns RESULT_OK and closes. List positions match the cached list one
 * to one, which is how a tap maps back to its city.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.CityServiceBean;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务页切换城市：选中的城市以 json 存入 service_city
 */
public class ExchangeCityActivity extends BaseActivity {

    @BindView(R.id.exchange_city_list)
    protected ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.exchange_city);
        // Kept final so the click listener can read it; a null cache leaves the list empty, so no
        // tap can happen.
        final List<CityServiceBean> cities = Cache.getInstance().getServiceCityList();
        List<String> names = new ArrayList<>();
        if (cities != null) {
            for (CityServiceBean city : cities) {
                names.add(city.getCityName());
            }
        }
        // Names are added in cache order, so adapter position i stands for cities.get(i).
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Serialises the whole tapped bean, not only its name, so a reader can rebuild it
                // with Gson.
                SharedPreferencesUtil.setParam(ExchangeCityActivity.this, "service_city", new Gson().toJson(cities.get(position)));
                // RESULT_OK tells the caller that a new city was saved and can be reloaded.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_exchange_city);
    }
}
