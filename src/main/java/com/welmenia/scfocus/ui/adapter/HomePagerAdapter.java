/*
 * Supplies one fragment per FocusColumn to a ViewPager, choosing the fragment class from the
 * column's channel type and passing the column as the EX_COLUMN argument. Since it extends
 * FragmentStatePagerAdapter, fragments can be destroyed and recreated. instantiateItem and
 * destroyItem keep a map from position to the live fragments, so getFragmentByPos can reach them.
 * getItemPosition always returns POSITION_NONE, so setData rebuilds every page.
 */
package com.welmenia.scfocus.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.welmenia.scfocus.beans.FocusColumn;
import com.welmenia.scfocus.ui.fragment.AnchorDynamicsFragment;
import com.welmenia.scfocus.ui.fragment.ColumnBaseFragment;
import com.welmenia.scfocus.ui.fragment.GreatestFragment;
import com.welmenia.scfocus.ui.fragment.NewsColumnFragment;
import com.welmenia.scfocus.ui.fragment.TvFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目页：类型 "0" 为电视页，"2" 为精选页，"5" 为主播栏目，其余为栏目新闻列表
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private final List<FocusColumn> columns = new ArrayList<>();
    /**
     * Holds only the fragments that are currently instantiated; a position without a live fragment
     * returns null.
     */
    private final SparseArray<ColumnBaseFragment> fragments = new SparseArray<>();
    private int topHeight;

    public HomePagerAdapter(FragmentManager fm, List<FocusColumn> columns) {
        super(fm);
        // The columns are copied, so later changes to the caller's list do not affect the pager.
        this.columns.addAll(columns);
    }

    public void setData(List<FocusColumn> columns) {
        this.columns.clear();
        this.columns.addAll(columns);
        notifyDataSetChanged();
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    @Override
    public Fragment getItem(int position) {
        FocusColumn column = columns.get(position);
        // For example, type "2" yields GreatestFragment, while a null or unknown type falls
        // through to NewsColumnFragment.
        ColumnBaseFragment fragment = "0".equals(column.getChannelType()) ? new TvFragment()
                : "2".equals(column.getChannelType()) ? new GreatestFragment()
                : "5".equals(column.getChannelType()) ? new AnchorDynamicsFragment() : new NewsColumnFragment();
        Bundle args = new Bundle();
        args.putSerializable(NewsColumnFragment.EX_COLUMN, column);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super can return a fragment restored from saved state without calling getItem, so the
        // map is filled here rather than in getItem.
        ColumnBaseFragment fragment = (ColumnBaseFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Keeps the map limited to fragments the pager still holds.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so a changed or
        // reordered column list never shows an old fragment.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getChannelName();
    }

    public ColumnBaseFragment getFragmentByPos(int position) {
        return fragments.get(position);
    }

    /**
     * 第一个该类型栏目的位置，没有时为 -1
     */
    public int getPosCurrentPage(String channelType) {
        for (int i = 0; i < columns.size(); i++) {
            // Returns the first match in tab order: with types "1","0","0" and a search for "0",
            // the result is 1.
            if (channelType.equals(columns.get(i).getChannelType())) return i;
        }
        return -1;
    }
}
