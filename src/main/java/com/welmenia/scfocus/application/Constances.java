/*
 * Global settings: a test flag, the server base address, and host, which builds per-host addresses
 * under it.
 */
package com.welmenia.scfocus.application;

/**
 * 全局常量与设置
 */
public class Constances {

    public static boolean IS_TESTING = false;

    /**
     * 服务器地址：接口与代码中的各主机都在它之下（BASE_URL + 主机名 + "/"），指向本机的替身服务器
     */
    public static String BASE_URL = "http://127.0.0.1:8093/";

    public static String host(String name) {
        // host("a") yields BASE_URL + "a/".
        return BASE_URL + name + "/";
    }
}
