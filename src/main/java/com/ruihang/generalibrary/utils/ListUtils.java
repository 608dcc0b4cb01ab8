/*
 * Null-tolerant check that a list has at least one element.
 */
package com.ruihang.generalibrary.utils;

import java.util.List;

public class ListUtils {

    public static boolean isListValued(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
