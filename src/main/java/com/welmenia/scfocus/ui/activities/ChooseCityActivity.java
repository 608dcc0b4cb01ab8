/*
 * Lists a whole-province entry followed by every city station from CityContrastUtils, titled with
 * the current choice from the title_key extra. Picking a row records the choice in Cache and
 * finishes with RESULT_OK.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FCityState;
import com.welmenia.scfocus.ui.utils.CityContrastUtils;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：第一项为全省（首页为普通标题），其余为各市州台（首页标题显示该市州）；title_key 为当前所选
 */
public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.choose_city_list)
    protected ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String current = getIntent().getStringExtra("title_key");
        new TitleUtils(this).useAndSetTxTitle(TextUtils.isEmpty(current) ? getString(R.string.choose_city_title)
                : getString(R.string.choose_city_current, current));
        final List<FCityState> states = CityContrastUtils.getInstance().getCityStates();
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.home_city));
        // Row 0 is the province entry, so station rows are shifted by one against states.
        for (FCityState state : states) names.add(state.getInstitutionName());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 3 maps to states.get(2). Position 0 leaves the previously chosen
                // station in Cache and only turns the city display off.
                if (position > 0) Cache.getInstance().setChoosedCity(states.get(position - 1));
                Cache.getInstance().setCityShow(position > 0);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initInject() {
        // listView is read right after super.onCreate, so this layout and binding must be in place
        // by then.
        initButterknifeBiner(R.layout.activity_choose_city);
    }
}
