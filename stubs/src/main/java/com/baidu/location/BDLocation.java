/* Stand-in for Baidu location's BDLocation (not served by any registry): the place a located fix names. */
package com.baidu.location;

public class BDLocation {

    private final String province;
    private final String city;
    private final String district;
    private final String cityCode;

    BDLocation(String province, String city, String district, String cityCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }
}
