/*
 * Process-wide counter per integer key, raised each time updateVersion is called for that key.
 */
package com.ruihang.generalibrary.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据版本管理，数据有更新时版本号加一
 */
public class DatasVersionManager {

    private static DatasVersionManager instance;

    private final Map<Integer, Integer> versions = new HashMap<>();

    public static synchronized DatasVersionManager getInstance() {
        if (instance == null) {
            instance = new DatasVersionManager();
        }
        return instance;
    }

    public synchronized void updateVersion(int key) {
        Integer v = versions.get(key);
        // An unseen key starts at 1, so the value counts the updates: three calls give 3.
        versions.put(key, v == null ? 1 : v + 1);
    }
}
