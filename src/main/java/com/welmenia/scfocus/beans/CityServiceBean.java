/*
 * Holds one city for the service page. Only the name and the page URL can be read back. The id and
 * the JSON URL are write-only here.
 */
package com.welmenia.scfocus.beans;

/**
 * 服务页的城市，cityH5Url 为该城市的服务页
 */
public class CityServiceBean {

    private String cityId;
    private String cityName;
    private String cityH5Url;
    private String cityJsonUrl;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityH5Url() {
        return cityH5Url;
    }

    public void setCityH5Url(String cityH5Url) {
        this.cityH5Url = cityH5Url;
    }

    /**
     * Fills a field that nothing in this class reads again.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityJsonUrl(String cityJsonUrl) {
        this.cityJsonUrl = cityJsonUrl;
    }
}
