/*
 * Process-wide, in-memory holder of state shared across screens: the column list, the current
 * channel, the signed-in user, start-up flags, the service city list and the chosen city station.
 * Everything lasts only as long as the process. Every chosen-city getter goes through
 * getChoosedCityState. When nothing has been chosen, they read from the station that
 * CityContrastUtils returns for LU_ZHOU.
 */
package com.welmenia.scfocus.application;

import com.welmenia.scfocus.beans.CityServiceBean;
import com.welmenia.scfocus.beans.FCityState;
import com.welmenia.scfocus.beans.FocusColumn;
import com.welmenia.scfocus.beans.UserInfoBean;
import com.welmenia.scfocus.ui.utils.CityContrastUtils;
import com.welmenia.scfocus.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行期间各页面共用的数据
 */
public class Cache {

    private static Cache instance;

    /**
     * Private copy made in setfChannels, so later changes to the caller's list do not reach it.
     */
    private List<FocusColumn> fChannels;
    private String currentChannelId;
    private UserInfoBean userInfo;
    private boolean cityShow;
    private boolean started;
    private boolean startAdClicked;
    private List<CityServiceBean> serviceCityList;
    private FCityState choosedCity;

    public static synchronized Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    public void setfChannels(List<FocusColumn> fChannels) {
        // Copying needs a non-null list; null throws here.
        this.fChannels = new ArrayList<>(fChannels);
    }

    /**
     * 名称为其中之一的栏目的 id，没有时为空串
     */
    public String getCurrentColumnId(String... names) {
        if (fChannels != null) {
            // Columns are scanned in list order, so the first column matching any of the names
            // wins. With names ("B", "A") and columns [A, B], A's id is returned. names must not
            // contain null.
            for (FocusColumn column : fChannels) {
                for (String name : names) {
                    if (name.equals(column.getChannelName())) {
                        return String.valueOf(column.getChannelId());
                    }
                }
            }
        }
        // Also returned when setfChannels has never been called.
        return "";
    }

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    public void setCurrentChannelId(String currentChannelId) {
        this.currentChannelId = currentChannelId;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isCityShow() {
        return cityShow;
    }

    public void setCityShow(boolean cityShow) {
        this.cityShow = cityShow;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setStartAdClicked(boolean startAdClicked) {
        this.startAdClicked = startAdClicked;
    }

    public List<CityServiceBean> getServiceCityList() {
        return serviceCityList;
    }

    public void setServiceCityList(List<CityServiceBean> serviceCityList) {
        this.serviceCityList = serviceCityList;
    }

    /**
     * 选择的市州台，未选时为泸州台
     */
    public FCityState getChoosedCityState() {
        return choosedCity != null ? choosedCity : CityContrastUtils.getInstance().getCityState(CityContrastUtils.LU_ZHOU);
    }

    /**
     * Passing null sends every chosen-city getter back to the default station.
     */
    public void setChoosedCity(FCityState choosedCity) {
        this.choosedCity = choosedCity;
    }

    /**
     * Returns the same value as getChoosedCityTitle.
     */
    public String getChoosedCity() {
        return getChoosedCityState().getInstitutionName();
    }

    public String getChoosedCityTitle() {
        return getChoosedCityState().getInstitutionName();
    }

    public String getChoosedCityIcon() {
        return getChoosedCityState().getInstitutionIcon();
    }

    public String getChoosedCityNewsUrl() {
        return getChoosedCityState().getInstitutionUrl();
    }

    /**
     * 所选市州台服务器的地址（协议与主机，不带末尾的 /）
     */
    public String getChoosedCityStUrl() {
        // Derived from the chosen station's news URL, so it follows the same default when no city
        // is chosen.
        return UIUtils.getDomain(getChoosedCityNewsUrl());
    }
}
