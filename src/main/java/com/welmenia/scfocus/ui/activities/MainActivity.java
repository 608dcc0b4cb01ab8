/*
 * Hosts four bottom tabs, each backed by a fragment in main_container that is created on first
 * use. Switching hides the current fragment and then shows or adds the chosen one. fragments
 * caches one instance per tab index, and current holds the shown index, or -1 before the first
 * switch. After recreation, fragments are found again by their tab tags and the saved tab is
 * reselected. A launch intent that carries ex_type and a NewsItem in ex_data is handed to SkipUtil
 * once the first tab is shown.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.base.BaseFragment;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.ui.fragment.HomeFragment;
import com.welmenia.scfocus.ui.fragment.MineFragment;
import com.welmenia.scfocus.ui.fragment.RebllionFragment;
import com.welmenia.scfocus.ui.fragment.ServiceFragment;
import com.welmenia.scfocus.ui.utils.SkipUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 主页面：底部四个标签（首页、报料、服务、我的），各标签页显示与隐藏切换
 */
public class MainActivity extends BaseActivity {

    private static final String KEY_TAB = "current_tab";
    /**
     * The order sets tab indexes 0 to 3 and must match the cases in newTabFragment.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_rebllion, R.id.main_tab_service,
            R.id.main_tab_mine};

    /**
     * Same length as TAB_IDS, so any tab index is valid for both arrays.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int current = -1;

    /**
     * 标签页的页面，还没有页面的标签显示空白
     */
    private Fragment newTabFragment(int index) {
        // Indexes outside 0 to 3 return null, and showTab then adds nothing.
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new RebllionFragment();
            case 2:
                return new ServiceFragment();
            case 3:
                return new MineFragment();
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Copied to a final local so that each listener keeps its own index.
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        int tab = 0;
        // After recreation the fragment manager has already restored the old fragments; reusing
        // them by tag avoids adding a second copy, and hiding them all lets showTab reveal only
        // the saved tab.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = fm.findFragmentByTag(tag(i));
                if (fragments[i] != null) {
                    ft.hide(fragments[i]);
                }
            }
            // commitNow applies the hides before showTab starts its own transaction.
            ft.commitNow();
            // current is still -1 here, so showTab does not skip the call even when the saved tab
            // is 0.
            tab = savedInstanceState.getInt(KEY_TAB);
        }
        showTab(tab);
        // 从启动页带来的跳转（ex_type / ex_data）
        Serializable exData = getIntent().getSerializableExtra("ex_data");
        // Both a type and a NewsItem payload are needed; an ex_type with any other payload is
        // ignored.
        if (getIntent().getIntExtra("ex_type", -1) != -1 && exData instanceof NewsItem) {
            SkipUtil.skipWithNewsItem(this, (NewsItem) exData, new HashMap<String, Object>());
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_main);
    }

    public void showTab(int index) {
        // Tapping the tab that is already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Skipped on the first call, while current is -1.
        if (current >= 0 && fragments[current] != null) {
            ft.hide(fragments[current]);
        }
        // A first visit creates the fragment and adds it under its tag, and later visits only show
        // it. For example, home, then service, then home adds tab0, then hides tab0 and adds tab2,
        // then hides tab2 and shows tab0.
        if (fragments[index] == null) {
            fragments[index] = newTabFragment(index);
            if (fragments[index] != null) {
                ft.add(R.id.main_container, fragments[index], tag(index));
            }
        } else {
            ft.show(fragments[index]);
        }
        // Committed synchronously, so the fragments match current when this method returns.
        ft.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Marks only the chosen tab as selected, for its selected look.
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        current = index;
    }

    @Override
    public void onBackPressed() {
        // The current tab may consume back first; a fragment that is not a BaseFragment, or that
        // returns false, falls through to the default behaviour.
        Fragment fragment = fragments[current];
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that recreation reopens the same tab.
        outState.putInt(KEY_TAB, current);
    }

    private static String tag(int index) {
        // For example, index 2 gives tab2; the same tag is used both when adding and when finding
        // fragments after recreation.
        return "tab" + index;
    }
}
