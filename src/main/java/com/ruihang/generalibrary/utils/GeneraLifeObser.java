/*
 * Process-wide record of the last lifecycle state reported under each component name; a later call
 * for the same name replaces the earlier state.
 */
package com.ruihang.generalibrary.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录各组件的生命周期状态
 */
public class GeneraLifeObser {

    private static GeneraLifeObser instance;

    private final Map<String, Integer> states = new HashMap<>();

    public static synchronized GeneraLifeObser getInstance() {
        if (instance == null) {
            instance = new GeneraLifeObser();
        }
        return instance;
    }

    public synchronized void changeLifeState(String name, int state) {
        states.put(name, state);
    }
}
