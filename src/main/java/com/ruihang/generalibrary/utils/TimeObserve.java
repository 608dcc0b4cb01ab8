/*
 * Static registry of observer lists keyed by owner name; removeObserS drops an owner's whole list
 * in one step.
 */
package com.ruihang.generalibrary.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按所有者记下的计时观察者
 */
public class TimeObserve {

    private static final Map<String, List<Object>> OBSERS = new HashMap<>();

    /**
     * 移除该所有者的全部观察者
     */
    public static void removeObserS(String owner) {
        OBSERS.remove(owner);
    }
}
