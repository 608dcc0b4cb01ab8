/*
 * Builds the home screen: a swipeable row of column tabs loaded from the network, a title bar that
 * switches between a normal layout and a city layout, and location-driven prompts to switch city.
 * getColumn fetches the channel list, and setData pulls out the special channel types, merges the
 * list with the user's saved choices in shared preferences and feeds the visible columns to
 * HomePagerAdapter and the tab strip. The column editor and tab selection keep thisColumnList and
 * the cached current channel id in step with the pager. In parallel, initLocation registers for
 * location fixes, and OnLocated may show a one-time dialog whose answer is stored and can open a
 * county page or turn on the city title bar.
 */
package com.welmenia.scfocus.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.base.BaseFragment;
import com.welmenia.scfocus.beans.FCityState;
import com.welmenia.scfocus.beans.FocusColumn;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.activities.AddColumnActivity;
import com.welmenia.scfocus.ui.activities.ChooseCityActivity;
import com.welmenia.scfocus.ui.activities.CountyStatePageActivity;
import com.welmenia.scfocus.ui.activities.LookBackActivity;
import com.welmenia.scfocus.ui.activities.SearchNewsActivity;
import com.welmenia.scfocus.ui.adapter.HomePagerAdapter;
import com.welmenia.scfocus.ui.dialog.ChooseCityFuncFragment;
import com.welmenia.scfocus.ui.utils.CityContrastUtils;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.utils.LocationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements OnTabSelectListener ,LocationUtils.OnLocatedListener{
    /**
     * Request code for the column editor; onActivityResult does not check it and handles any
     * result that carries data.
     */
    public static final int REQUEST_CODE = 1;
    public static final String COLUMN_DATA = "column_data";
    /**
     * Preference key for the remembered answer to the city-switch prompt: 1 means always decline,
     * 2 means always switch, and the default 0 means ask.
     */
    private static final String IS_EXHCNAGE = "IS_EXCHANGE";
    private static final String IS_START = "IS_START";

    /**
     * Preference key holding the city code last prompted for; its default "0" makes the first real
     * code count as new.
     */
    private static final String LOCATION_CITY = "LOCATION_CITY";
    @BindView(R.id.home_tablay)
    protected SlidingTabLayout home_tablay;
    @BindView(R.id.home_content_vp)
    protected ViewPager home_content_vp;
    @BindView(R.id.home_add_iv)
    protected ImageView add_column;
    @BindView(R.id.home_content_ll)
    protected LinearLayout content_ll;

    @BindView(R.id.home_no_data_ct)
    protected CustomFontTextView no_data;
    @BindView(R.id.title_txt)
    protected CustomFontTextView titleTxt;
    @BindView(R.id.title_top_logo)
    protected TextView homeLog;

    @BindView(R.id.home_top_lay_tab)
    protected ViewGroup tabLay;
    @BindView(R.id.title_top_logo_dingwei)
    protected ImageView homeLogD;
    @BindView(R.id.normal_home_top)
    protected RelativeLayout normalTitle;
    @BindView(R.id.home_top)
    protected ViewGroup topLay;
    @BindView(R.id.lz_title_top_logo)
    protected ImageView lzhomeLog;
    @BindView(R.id.lz_home_top)
    protected RelativeLayout lzTitle;
    @BindView(R.id.lz_title_left_logo)
    protected ImageView lzLeftLogo;

    /**
     * Filled only by compareSaveData2 with the columns beyond the first six.
     */
    private List<FocusColumn> ot_column;
    /**
     * Full column list with the special types removed, each entry carrying its isChoice flag; it
     * is what gets persisted and handed to the column editor when nothing is saved.
     */
    private List<FocusColumn> al_column;
    private Gson gson;

    private String searchUrl;
    private String playBackUrl;
    private String contributeUrl;
    private boolean isShowLZ = false;
    private boolean isShowCityFunc = false;
    /**
     * Used both as the tag for every dialog shown here and as a log tag.
     */
    public static final String NET_TAG = "chooseCityFuncFragment";
    private FragmentManager fragmentManager;

    private HomePagerAdapter homePagerAdapter;
    /**
     * Columns currently shown, in pager order; getCurrentColumnId indexes it by tab position, so
     * it must be replaced whenever the adapter data is.
     */
    private ArrayList<FocusColumn> thisColumnList;
    /**
     * Holds the cached channel id while this fragment is hidden, so it can be restored when the
     * fragment is shown again.
     */
    private String lastColumnId = "";
    /**
     * Last HomeFragment whose view was created; null until onViewCreated first finishes.
     */
    private static HomeFragment instance;

    public static HomeFragment getInstance(){
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this,inflate);
        // The child fragment manager is kept for showing the city-switch dialog.
        fragmentManager = getChildFragmentManager();
        return inflate;
    }

    private final String ColumnUrl = "sctv/index.json";
    private ArrayList<FocusColumn> list;
    private String cityCode = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The column request and the location request both start here and complete asynchronously,
        // in either order.
        getColumn();
        initLocation();
        homeLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before leaving for city selection, a TV page on screen is told via
                // parentTitleClick; the same step comes before the other navigation actions below.
                ColumnBaseFragment fragment = getCurrentFragment();
                if (fragment instanceof TvFragment){
                    TvFragment tvFragment = (TvFragment)fragment;
                    tvFragment.parentTitleClick();
                }
                Intent intent = new Intent(getContext(), ChooseCityActivity.class);
                startActivity(intent);
            }
        });
        lzhomeLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColumnBaseFragment  fragment = getCurrentFragment();
                if (fragment instanceof TvFragment){
                    TvFragment tvFragment = (TvFragment)fragment;
                    tvFragment.parentTitleClick();
                }
                Intent intent = new Intent(getContext(), ChooseCityActivity.class);
                intent.putExtra("title_key",Cache.getInstance().getChoosedCity());
                startActivity(intent);
            }
        });
        titleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChooseCityActivity.class);
                intent.putExtra("title_key",Cache.getInstance().getChoosedCity());
                startActivity(intent);
            }
        });
        // Set last, so getInstance exposes this fragment only once its click handlers are in
        // place.
        instance = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the city title state from the cache each time the screen resumes, so a change
        // made on another screen shows up here.
        exchangeShowLZ(Cache.getInstance().isCityShow(),true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Looked up before the cache is touched so the visible column page receives the same
        // hidden state as this fragment.
        ColumnBaseFragment currentFragment =  getCurrentFragment();
        if (hidden){
            // When hiding, the current channel id is saved; when shown, it is written back,
            // undoing whatever was cached while hidden.
            lastColumnId = Cache.getInstance().getCurrentChannelId();
        }else {
            Cache.getInstance().setCurrentChannelId(lastColumnId);
        }
        if (currentFragment != null){
           currentFragment.setParentShowing(!hidden);
           currentFragment.onHiddenChanged(hidden);
        }
    }

    private void getColumn(){
        // Any failure swaps the tab content for the no-data view, whose click handler retries this
        // request.
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), ColumnUrl, new AbsListNetCallback<FocusColumn>(null) {
           @Override
           public void onSuc(List<FocusColumn> data) {
                closeProgress();
                setData(data);
           }

           @Override
           public void onError(Throwable ex, String currCheckedLoadType) {
               super.onError(ex, currCheckedLoadType);
               closeProgress();
               no_data.setVisibility(View.VISIBLE);
               content_ll.setVisibility(View.GONE);
           }
       });
    }

    /**
     * Filters and reorders the fetched columns, decides which are visible, then either creates the
     * adapter or replaces its data. An empty or null result shows the no-data view instead.
     */
    private void setData(List<FocusColumn> al_column){
        if (ListUtils.isListValued(al_column)){
            content_ll.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            // The cache receives the list before filtering, so it still holds the special entries
            // removed below.
            Cache.getInstance().setfChannels(al_column);

            FocusColumn tvFocusColumn = null;
            //请按栏目类型 去 处理非普通栏目相关操作
            for (int i = 0; i < al_column.size(); i++ ){
                FocusColumn focusColumn = al_column.get(i);
                String channelType = focusColumn.getChannelType();
                if (channelType.equals("8")){ searchUrl = focusColumn.getChannelUrl();   al_column.remove(focusColumn); i--;                }
                else if (channelType.equals("9")){  playBackUrl = focusColumn.getChannelUrl();  al_column.remove(focusColumn); i--;               }
                else if (channelType.equals("10")){ contributeUrl = focusColumn.getChannelUrl();  BaseFragment.setRebllionUrl(contributeUrl);  al_column.remove(focusColumn);i--;                }
                else if (channelType.equals("0")) tvFocusColumn = al_column.remove(i--);
            }
            // 调整到第二位
            if (tvFocusColumn != null) al_column.add(1,tvFocusColumn);

            // Visible columns come from saved choices when any exist, otherwise from the default
            // of the first seven.
            List<FocusColumn> checkedColumns = compareSaveData(al_column);
            if (ListUtils.isListValued(checkedColumns)){
                thisColumnList = new ArrayList<>();;
                thisColumnList.addAll(checkedColumns);
                // The first visible column starts as the current channel, matching the pager's
                // initial page.
                String columnId = getCurrentColumnId(0);
                Cache.getInstance().setCurrentChannelId(columnId);
            }
            // Stays true on first creation so the tab padding is always set up once; on later
            // loads the tabs are re-laid out only if the page count changed.
            boolean isChange = true;
            if (homePagerAdapter == null){
                homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(),(checkedColumns));
                setAdapterTopHeiht(true);
                home_content_vp.setAdapter(homePagerAdapter);
                // Keeps one page on each side of the current one alive.
                home_content_vp.setOffscreenPageLimit(1);
                home_tablay.setViewPager(home_content_vp);
            }else {
                int oldCount = homePagerAdapter.getCount();
                setAdapterTopHeiht(true);
                homePagerAdapter.setData(checkedColumns);
                isChange = oldCount != homePagerAdapter.getCount();
            }
            home_tablay.setOnTabSelectListener(this);
            refreshColumnTab(isChange);
        }else {
            no_data.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when there is no pager, no adapter or no pages, so every caller has to handle
     * null.
     */
    public ColumnBaseFragment getCurrentFragment()
    {
        if (home_content_vp == null || homePagerAdapter == null || homePagerAdapter.getCount() == 0) return null;
        ColumnBaseFragment fragment = homePagerAdapter.getFragmentByPos(home_content_vp.getCurrentItem());
        JLog.e("ffsf "+fragment);
        return fragment;
    }

    /**
     * Applies the column editor's result: entries not marked chosen are dropped, and nothing
     * changes if none remain or the adapter does not exist yet.
     */
    private void refreshData(Intent intent){
        ArrayList<FocusColumn> selectColumns = (ArrayList<FocusColumn>) intent.getSerializableExtra("column");
        for (int i = 0; i < selectColumns.size(); i++) {  FocusColumn focusColumn = selectColumns.get(i);
            // Removing at i shifts the next entry into slot i, so i is stepped back to look at it.
            if (!focusColumn.isChoice()) { selectColumns.remove(i);  i--;}
        }
        if (selectColumns.size() == 0 || homePagerAdapter == null) return ;
        if (ListUtils.isListValued(selectColumns)){
            thisColumnList = new ArrayList<>();
            thisColumnList.addAll(selectColumns);
        }

        int oldCount = homePagerAdapter.getCount();
        homePagerAdapter.setData(selectColumns);
        home_tablay.notifyDataSetChanged();
        refreshColumnTab(oldCount != homePagerAdapter.getCount());
    }

    /**
     * Tab padding depends on how many tabs there are: 6 tabs use the l dimension, 7 use the plain
     * one, and any other count uses the m dimension.
     */
    private void refreshColumnTab(boolean isChange) {
        int size = homePagerAdapter.getCount();
        // Skipped when there are no pages or the count did not change, leaving the existing layout
        // in place.
        if (size  == 0 || !isChange)return;

        home_tablay.setTabSpaceEqual(false);
        float padding = getResources().getDimension(R.dimen.tab_home_padding_m);
        if (size == 6) padding = getResources().getDimension(R.dimen.tab_home_padding_l);
        else if (size == 7) padding = getResources().getDimension(R.dimen.tab_home_padding);
        home_tablay.setTabPaddingPx(padding);
        home_tablay.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public boolean hasShowPlayer() {
        BaseFragment baseFragment = getCurrentFragment();
        // Reports true only when a current column page exists and reports that it shows a player.
        return baseFragment != null && baseFragment.hasShowPlayer();
    }

    @OnClick({R.id.home_add_iv,R.id.home_no_data_ct,R.id.home_look_back_tv,R.id.lz_home_look_back_tv,  R.id.lz_home_search_iv,R.id.home_search_iv})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.home_add_iv:
                ColumnBaseFragment  fragment = getCurrentFragment();
                if (fragment instanceof TvFragment){
                    TvFragment tvFragment = (TvFragment)fragment;
                    tvFragment.parentTitleClick();
                }
                Intent intent_column = new Intent(getActivity(), AddColumnActivity.class);
                // A saved column list takes precedence; it holds every column with its choice
                // flag, so the editor sees the user's last selection.
                String json = (String) SharedPreferencesUtil.getParam(getActivity(),"column_list_id","");
                if (!TextUtils.isEmpty(json)){
                    ArrayList<FocusColumn> savedColumns = initGson().fromJson(json,new TypeToken<ArrayList<FocusColumn>>(){}.getType());
                    intent_column.putExtra(COLUMN_DATA,savedColumns);
                    startActivityForResult(intent_column,REQUEST_CODE);
                    break;
                }
                // Without a saved list, the in-memory full list is sent; if that is empty too, the
                // editor is not opened and a message is shown.
                if (ListUtils.isListValued(al_column)){
                    intent_column.putExtra(COLUMN_DATA, (Serializable) al_column);
                    startActivityForResult(intent_column,REQUEST_CODE);
                }else {
                    toast("没有更多栏目");
                }
                break;
            case R.id.home_look_back_tv:
            case R.id.lz_home_look_back_tv:
                fragment = getCurrentFragment();
                if (fragment instanceof TvFragment){
                    TvFragment tvFragment = (TvFragment)fragment;
                    tvFragment.parentTitleClick();
                }
                Intent look_back_intent = new Intent(getActivity(), LookBackActivity.class);
                // Playback is opened only for a URL ending in ".json"; a null, empty or other URL
                // shows an error message instead.
                if (TextUtils.isEmpty(playBackUrl) || !playBackUrl.endsWith(".json")){
                    toast("数据错误");
                }else {
                    look_back_intent.putExtra("ex_url",playBackUrl);
                    startActivity(look_back_intent);
                }
                break;
            case R.id.home_search_iv:
            case R.id.lz_home_search_iv:
                fragment = getCurrentFragment();
                if (fragment instanceof TvFragment){
                    TvFragment tvFragment = (TvFragment)fragment;
                    tvFragment.parentTitleClick();
                }
                // The tapped icon is the shared element for the transition, matched by the name in
                // R.string.voice_id.
                ActivityOptions ao = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, getString(R.string.voice_id));
                Intent search = new Intent(getActivity(), SearchNewsActivity.class);
                startActivity(search,ao.toBundle());
                break;
            case R.id.home_no_data_ct:
                // Retry path from the no-data view: show a loading dialog and fetch again;
                // getColumn's callbacks close it.
                showProgress("数据正在加载中...");
                getColumn();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Position the editor asked to open; 0 or a missing extra just applies the new selection.
        final int currentPos = data.getIntExtra("select_pos",0);
        if (currentPos > 0
                ){
            refreshData(data);
            final int pos = home_content_vp.getCurrentItem();
            // Runs 200 ms later, after refreshData has replaced the pages; both branches leave the
            // pager on currentPos.
            home_content_vp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pos != currentPos )
                        home_content_vp.setCurrentItem(currentPos);
                    else
                        home_content_vp.setCurrentItem(pos);
                }
            },200);
        }else {
            refreshData(data);
        }
    }

    @Override
    public boolean onBackPressed() {
        ColumnBaseFragment fragment = getCurrentFragment();
        // The current column page gets the first chance to handle Back; only if it declines does
        // the base class handle it.
        if (fragment != null && fragment.onBackPressed() ) return true;

        return super.onBackPressed();
    }

    private Gson initGson(){
        if (gson == null) gson = new Gson();
        return gson;
    }

    /**
     * Heights read right after a data change may not reflect the final layout, so with async true
     * the sum of header and tab heights is taken 500 ms later. Every call here passes true.
     */
    private void setAdapterTopHeiht(boolean async){
        if (async){
            topLay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    homePagerAdapter.setTopHeight(topLay.getHeight() + tabLay.getHeight());
                }
            },500);
        }else
            homePagerAdapter.setTopHeight(topLay.getHeight() + tabLay.getHeight());
    }

    public int getCurrentSelectedIndex(){
        return home_content_vp.getCurrentItem();
    }

    public void setCurrentSelectIndex(){
       // Moves the pager to the page the adapter returns for key 2; a result of 0 or below leaves
       // the pager where it is. The next three methods do the same for keys 3, 5 and 12.
       int selectpos = homePagerAdapter.getPosCurrentPage(String.valueOf(2));
       if (selectpos > 0) home_content_vp.setCurrentItem(selectpos);
    }

    public void setCurrentTvAudioIndex(){
        int selectpos = homePagerAdapter.getPosCurrentPage(String.valueOf(3));
        if (selectpos > 0) home_content_vp.setCurrentItem(selectpos);
    }

    public void setCurrentAnchorIndex(){
        int selectpos = homePagerAdapter.getPosCurrentPage(String.valueOf(5));
        if(selectpos > 0) home_content_vp.setCurrentItem(selectpos);
    }

    public void setCurrentSpecialIndex(){
        int selectpos = homePagerAdapter.getPosCurrentPage(String.valueOf(12));
        if(selectpos > 0) home_content_vp.setCurrentItem(selectpos);
    }


    /**
     * 已废弃逻辑
     * */
    private List<FocusColumn> compareSaveData2(List<FocusColumn> al_column){
        // Kept for reference: with six or fewer columns it hides the add button and returns them
        // all; otherwise the first six are returned and the rest go to ot_column.
        this.al_column = al_column;
        if (al_column.size() <= 6){
            add_column.setVisibility(View.GONE);
            return al_column;
        }
        String jsonData = (String) SharedPreferencesUtil.getParam(getActivity(),"column_list_id","[]");
        ArrayList<String> selectids = initGson().fromJson(jsonData,new TypeToken<ArrayList<String>>(){}.getType());
        JLog.e("qwer   selectids="+selectids);
        if (ot_column ==null ){
            ot_column = new ArrayList<>();
        }else {
            ot_column.clear();
        }
        ArrayList<FocusColumn> checkedColumns;
        ArrayList<String> checkedIds = new ArrayList<>(selectids);

        {
            checkedColumns = new ArrayList<>();
            String lastId = null;
            if (checkedIds.size() == 1){
                lastId = checkedIds.get(0);
            }
            for (int i=0; i< al_column.size();i++){
                if (i < 6) checkedColumns.add(al_column.get(i));
                else {
                    FocusColumn bean = al_column.get(i);
                    ot_column.add(bean);
                    if (TextUtils.isEmpty(lastId) && checkedIds.size() > 0){
                        for (int k = 0;k < checkedIds.size(); k++){
                        }
                    }
                }
            }
            for (int i=0; i< selectids.size();i++){
            }
        }
        return checkedColumns;
    }

    /**
     * Merges the fetched list with the saved one by channel id: a column takes the saved isChoice
     * of the entry with the same id, and types 12 and 0 are set chosen whenever the saved list has
     * entries. The merged full list is saved back, and if nothing ends up chosen the default
     * selection is used.
     */
    private List<FocusColumn> compareSaveData(List<FocusColumn> al_column){
        ArrayList<FocusColumn> checkedColumns = new ArrayList<>();
        String jsonData = (String) SharedPreferencesUtil.getParam(getActivity(),"column_list_id","");
        // An empty stored value means no choices were ever saved, so the default selection is
        // applied and saved.
        if (TextUtils.isEmpty(jsonData)) return noSaveColumn(al_column);
        ArrayList<FocusColumn> old_column = initGson().fromJson(jsonData,new TypeToken<ArrayList<FocusColumn>>(){}.getType());
        for (FocusColumn column : al_column) {
            int newId = column.getChannelId();
            for (int i = 0; i < old_column.size(); i++) {
                if (newId == old_column.get(i).getChannelId())
                    column.setChoice( old_column.get(i).isChoice());
                if ("12".equals(column.getChannelType())) {
                        column.setChoice(true);
                }
                else if ("0".equals(column.getChannelType())) {
                    column.setChoice(true);
                }
            }
            // Keeps fetch order, so the visible tabs follow the server's order rather than the
            // saved one.
            if (column.isChoice()) checkedColumns.add(column);
        }

        this.al_column = al_column;
        String json = initGson().toJson(this.al_column);
        // The whole list, chosen or not, is stored so the editor can later show every column with
        // its flag.
        SharedPreferencesUtil.setParam(getActivity(),"column_list_id", json);
        if (ListUtils.isListValued(checkedColumns)) return checkedColumns;
        return noSaveColumn(al_column);
    }

    /**
     * Default selection: with more than 7 columns the first 7 are chosen and the add button is
     * shown; with 7 or fewer all are chosen and the button is hidden. Example: 10 columns give 7
     * tabs, and 3 stay available in the editor. The flags go into the shared list and are saved.
     */
    private ArrayList<FocusColumn> noSaveColumn(List<FocusColumn> al_column){
        this.al_column = al_column;
        list = new ArrayList<>();
        if (al_column.size() > 7) {
            add_column.setVisibility(View.VISIBLE);
            for (int i = 0; i < 7; i++) {
                list.add(al_column.get(i));
                this.al_column.get(i).setChoice(true);
            }
        } else {
            add_column.setVisibility(View.GONE);
            list.addAll(al_column);
            for (FocusColumn column : this.al_column) column.setChoice(true);
        }
        String json = initGson().toJson(this.al_column);
        SharedPreferencesUtil.setParam(getActivity(),"column_list_id", json);
       return list;
    }

    public boolean isShowLZ(){
        return isShowLZ;
    }

    /**
     * Paired with the unregister call in onDestroyView; fixes arrive through OnLocated.
     */
    private void initLocation(){
        LocationUtils.getInstance().registerOnLocatedListener(this);
        LocationUtils.getInstance().startLocate(getActivity());
    }

    @Override
    public void OnLocated(BDLocation bdLocation) {
        // Fixes without a city or district are ignored, and the prompt logic runs at most once per
        // fragment instance, since toShowCityFunc sets isShowCityFunc at its start.
        if (bdLocation == null || TextUtils.isEmpty(bdLocation.getCity()) || TextUtils.isEmpty(bdLocation.getDistrict())){
            return;
        }
        JLog.e(NET_TAG,"---获取到定位城市");
        if (!isShowCityFunc)toShowCityFunc(bdLocation);
    }

    private ChooseCityFuncFragment chooseCityFuncFragment;
    private void toShowCityFunc(BDLocation bdLocation){
        isShowCityFunc = true;
        JLog.e("toShowCityFunc", "---location ="+ bdLocation.getCity());
        String province = bdLocation.getProvince();
        // Only fixes in one fixed province continue; any other province ends here.
        if (!"四川省".equalsIgnoreCase(province))return;

        cityCode = bdLocation.getCityCode();
        // 成都市不提示
        if (CityContrastUtils.getInstance().isChDu(cityCode)) return;
        // 已弹过
        String lastShowId = (String) SharedPreferencesUtil.getParam(getActivity(),LOCATION_CITY,"0");
        // The prompt for a city is handled once: the code is compared with the last one stored and
        // stored again before any branch below.
        if (lastShowId.equalsIgnoreCase(cityCode)) return;

        SharedPreferencesUtil.setParam(getActivity(),LOCATION_CITY,cityCode);
        // A remembered answer of 2 switches without asking, 1 stays silent, and anything else
        // shows the dialog.
        int exchangeState = (int) SharedPreferencesUtil.getParam(getActivity(),IS_EXHCNAGE,0);
        if (exchangeState == 2){
            toExchange();
            return;
        }
        if (exchangeState == 1) return;

        if (chooseCityFuncFragment == null)chooseCityFuncFragment = new ChooseCityFuncFragment();
        String text = "您当前处于“"+ bdLocation.getCity() +"”，是否立即进行切换？(点击顶部位置可自由切换)";
        chooseCityFuncFragment.setDialogText("", text);
        chooseCityFuncFragment.setCallBack(netCallBack);
        chooseCityFuncFragment.show(fragmentManager,NET_TAG);
    }

    /**
     * Handles the city-switch dialog: 101 is the decline button and 202 the confirm button.
     * message.obj is read as a boolean, and when it is true the choice is remembered under
     * IS_EXCHANGE so later prompts follow it.
     */
    BaseDialogFragment.ICallBack netCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment netFragment ,Message message) {
            boolean isChecked = (boolean) message.obj;
            if (message.what == 101){
                JLog.e("chooseCityFuncFragment","---取消");
                if (isChecked)SharedPreferencesUtil.setParam(getActivity(),IS_EXHCNAGE,1);
            }else if (message.what == 202 ){
                if (isChecked)SharedPreferencesUtil.setParam(getActivity(),IS_EXHCNAGE,2);
                toExchange();
            }
        }
    };

    /**
     * Cities recognised by isLZ turn on the city title bar here; other cities except the one
     * isChDu matches open a county page built from the city's state record.
     */
    private void toExchange(){
        if (CityContrastUtils.getInstance().isLZ(cityCode)){
            JLog.e("chooseCityFuncFragment","---泸州市");
            exchangeShowLZ(true,false);
        }else { //非泸州市
            if (CityContrastUtils.getInstance().isChDu(cityCode)) return;
            JLog.e("chooseCityFuncFragment","---非泸州市");
            FCityState bean = CityContrastUtils.getInstance().getCityState(cityCode);
            Intent intent = new Intent(getActivity(), CountyStatePageActivity.class);
            intent.putExtra("ex_id", bean.getInstitutionId());
            intent.putExtra("ex_title", bean.getInstitutionName());
            intent.putExtra("init_isSubscribe", true);
            intent.putExtra("hot_tag", bean.getHotLevel());
            intent.putExtra("ex_url", bean.getInstitutionUrl());
            startActivity(intent);
        }
    }

    /**
     * Sets whether the city title bar is wanted and saves the choice in the cache. The first page
     * learns of a change only when the value actually flips and it is a GreatestFragment; the city
     * bar itself appears only while such a page is on screen, so another page keeps the normal bar
     * even with showLZ true.
     */
    public void exchangeShowLZ(boolean showLZ, boolean isExchangeCache) {
        if (isShowLZ == !showLZ && getCurrentFragment() !=null && getCurrentFragment() instanceof GreatestFragment) {
            GreatestFragment fragment = (GreatestFragment)getCurrentFragment();
            fragment.setShowCityState(showLZ);
        }
        if (getCurrentFragment() instanceof GreatestFragment && showLZ){
            lzTitle.setVisibility(View.VISIBLE);
            normalTitle.setVisibility(View.GONE);
            // The city icon is loaded only when one is cached; otherwise the image view keeps what
            // it had.
            if (!TextUtils.isEmpty(Cache.getInstance().getChoosedCityIcon())){
                GlideUtil.loadImgWith11DefTopImg(getContext(), Cache.getInstance().getChoosedCityIcon(),lzhomeLog);
            }
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(Cache.getInstance().getChoosedCityTitle());
            titleTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            lzTitle.setVisibility(View.GONE);
            normalTitle.setVisibility(View.VISIBLE);
        }
        Cache.getInstance().setCityShow(showLZ);
        isShowLZ = showLZ;
    }

    private ChooseCityFuncFragment arouseAppFuncFragment;
    private void showChooseStartAPP(){
        // Shown at most until the app has been launched from here, since a launch sets the started
        // flag in the cache.
        if (Cache.getInstance().isStarted()){
            return;
        }
        if (arouseAppFuncFragment == null) arouseAppFuncFragment = new ChooseCityFuncFragment();

        arouseAppFuncFragment.setDialogText("", "是否立即唤起“直播泸州APP”？");
        arouseAppFuncFragment.setDialogBtnText("暂不唤起","唤起");
        arouseAppFuncFragment.setCallBack(chooseCallBack);
        arouseAppFuncFragment.show(getChildFragmentManager(),NET_TAG);

    }

    /**
     * Same button codes as netCallBack; a true flag remembers the answer under IS_START, and
     * confirm goes on to launch the other app.
     */
    BaseDialogFragment.ICallBack chooseCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment netFragment ,Message message) {
            boolean isChecked = (boolean) message.obj;
            if (message.what == 101){
                JLog.e("chooseCityFuncFragment","---取消");
                if (isChecked)SharedPreferencesUtil.setParam(getActivity(),IS_START,1);
            }else if (message.what == 202 ){
                if (isChecked)SharedPreferencesUtil.setParam(getActivity(),IS_START,2);
                doStartApplicationWithPackageName();
            }
        }
    };

    private ChooseCityFuncFragment toInstallFuncFragment;
    private void doStartApplicationWithPackageName() {
        // 通过包名获取此APP信息
        PackageInfo packageInfo = null;
        // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
        // packageInfo null and leads to the install prompt.
        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo("com.letv.app.ljodfh", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            //没有安装
            showInstallAPP();
        } else {
            Intent resolveIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.letv.app.ljodfh");
            startActivity(resolveIntent);
            // Marks the app as started so showChooseStartAPP will not ask again.
            Cache.getInstance().setStarted(true);
        }
    }

    private void showInstallAPP(){
        if (toInstallFuncFragment == null) toInstallFuncFragment = new ChooseCityFuncFragment();

        toInstallFuncFragment.setDialogText("", "当前手机未安装，是否立即下载“直播泸州APP”？");
        toInstallFuncFragment.setDialogBtnText("暂不安装","下载");
        toInstallFuncFragment.setDialogNotShowRemind();
        toInstallFuncFragment.setCallBack(netinstallCallBack);
        toInstallFuncFragment.show(getChildFragmentManager(), NET_TAG);
    }

    /**
     * Only the confirm code 202 does anything: it opens a fixed download URL with an ACTION_VIEW
     * intent; decline just closes the dialog.
     */
    BaseDialogFragment.ICallBack netinstallCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment netFragment ,Message message) {
            boolean isChecked = (boolean) message.obj;
            if (message.what == 101){
            }else if (message.what == 202 ){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri download_url = Uri.parse("http://imtt.dd.qq.com/16891/570AE512DA7AB67640A39172ECA57E4D.apk?fsname=com.letv.app.ljodfh_2.1.0_202.apk&csr=1bbd");
                intent.setData(download_url);
                getActivity().startActivity(intent);

            }
        }
    };

    @Override
    public void onTabSelect(int position) {
        // Each tab change updates the cached current channel id, then sends a tracking event
        // titled with the page title.
        final String columnId = getCurrentColumnId(position);
        Cache.getInstance().setCurrentChannelId(columnId);
        JLog.e("home_tablay onTabSelect", "id = "+ columnId);
        JLog.e("onTabSelect ", "position="+position );

        if (home_content_vp != null) {
            String title = home_content_vp.getAdapter().getPageTitle(position).toString();

            JLog.e("home_tablay onTabSelect", "title = "+ title);
            List<Pair<String, String>> list = new ArrayList<>();
            list.add(new Pair<>("页面", "首页"));
            list.add(new Pair<>("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(this, "", title, "", 200, list);
        }


        // Unlike exchangeShowLZ, the city bar here depends only on the tab index being 0, not on
        // the page's type.
        if (position == 0 && isShowLZ){
            lzTitle.setVisibility(View.VISIBLE);
            normalTitle.setVisibility(View.GONE);
            titleTxt.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(Cache.getInstance().getChoosedCityIcon())){
                GlideUtil.loadImgWith11DefTopImg(getContext(), Cache.getInstance().getChoosedCityIcon(),lzhomeLog);
            }
            titleTxt.setText(Cache.getInstance().getChoosedCityTitle());
            titleTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            lzTitle.setVisibility(View.GONE);
            normalTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting a tab refreshes the cached channel id but sends no tracking event and leaves
        // the title bar alone.
        final String columnId = getCurrentColumnId(position);
        Cache.getInstance().setCurrentChannelId(columnId);
        JLog.e("home_tablay onTabReselect", "id = "+ columnId);
    }

    /**
     * Returns "" when no columns are shown; otherwise the id as text, and the position has to be
     * in range of thisColumnList.
     */
    public String getCurrentColumnId(int position){
        if (!ListUtils.isListValued(thisColumnList)) return "";
        return ""+thisColumnList.get(position).getChannelId();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location callbacks once the view is gone, so OnLocated does not run against
        // destroyed views.
        LocationUtils.getInstance().unregisterOnLocatedListener(this);
    }
}
