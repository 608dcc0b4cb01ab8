/*
 * Lazily creates one shared NetAdapter; the method is synchronized, so concurrent first calls get
 * the same instance.
 */
package com.welmenia.scfocus.http;

public class NetUtils {

    private static NetAdapter netAdapter;

    public static synchronized NetAdapter getNetAdapter() {
        if (netAdapter == null) {
            netAdapter = new NetAdapter();
        }
        return netAdapter;
    }
}
