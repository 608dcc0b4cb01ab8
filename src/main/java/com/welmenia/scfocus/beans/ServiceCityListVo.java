/*
 * Holds the service page's city list, as filled from JSON by Gson.
 */
package com.welmenia.scfocus.beans;

import java.util.List;

/**
 * 服务页城市列表
 */
public class ServiceCityListVo {

    private List<CityServiceBean> listInfo;

    public List<CityServiceBean> getListInfo() {
        return listInfo;
    }
}
