/*
 * Gives Gson the List<AddrInfo> type; the anonymous TypeToken subclass keeps the element type that
 * erasure would drop.
 */
package com.welmenia.scfocus.utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 列表类型
 */
public class ListTypeUtils {

    public static Type AddrInfo() {
        return new TypeToken<List<com.welmenia.scfocus.beans.AddrInfo>>() {
        }.getType();
    }
}
