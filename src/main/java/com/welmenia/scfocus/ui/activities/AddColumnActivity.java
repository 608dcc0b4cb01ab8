/*
 * Lets the user tick which columns to show, starting from the ticks in column_data. Each tap
 * updates that column's choice flag and remembers the column if the tap ticked it. finish saves
 * the whole list as JSON under column_list_id and returns it with that column's position among the
 * ticked ones. Because finish is overridden, leaving by back also produces this result.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FocusColumn;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.util.ArrayList;

/**
 * 栏目管理：勾选要显示的栏目，返回全部栏目（column）与最后勾上的栏目在已选中的位置（select_pos），并存下选择
 */
public class AddColumnActivity extends BaseActivity {

    @BindView(R.id.add_column_list)
    protected ListView listView;
    private ArrayList<FocusColumn> columns;
    /**
     * The column from the latest tap, if that tap ticked it. An untick clears it, even when the
     * unticked column is a different one.
     */
    private FocusColumn lastAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.add_column_title);
        columns = (ArrayList<FocusColumn>) getIntent().getSerializableExtra("column_data");
        ArrayList<String> names = new ArrayList<>();
        for (FocusColumn column : columns) names.add(column.getChannelName());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < columns.size(); i++) listView.setItemChecked(i, columns.get(i).isChoice());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FocusColumn column = columns.get(position);
                column.setChoice(listView.isItemChecked(position));
                lastAdded = column.isChoice() ? column : null;
            }
        });
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_add_column);
    }

    @Override
    public void finish() {
        // Stores every column with its choice flag, ticked or not.
        SharedPreferencesUtil.setParam(this, "column_list_id", new Gson().toJson(columns));
        // Counts the ticked columns ahead of lastAdded, which gives its index among the ticked
        // ones. With A ticked, B not, C ticked and D as lastAdded, select_pos is 2.
        int selectPos = 0;
        for (FocusColumn column : columns) {
            if (column == lastAdded) break;
            if (column.isChoice()) selectPos++;
        }
        Intent data = new Intent();
        data.putExtra("column", columns);
        // 0 when the last tap was an untick or there was no tap at all.
        data.putExtra("select_pos", lastAdded == null ? 0 : selectPos);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
