/*
 * Holds the service page configuration read from JSON; url is the address of the city list.
 */
package com.welmenia.scfocus.beans;

/**
 * 服务页配置（appConfig.json），url 为城市列表地址
 */
public class ServiceConfigBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
