/*
 * Joins a base address and a path.
 */
package com.ruihang.generalibrary.utils;

import android.text.TextUtils;

/**
 * 地址拼接
 */
public class UrlUtils {

    /**
     * 相对地址接在 base 之后（中间只留一个 /），完整地址原样返回
     */
    public static String linkUrls(String base, String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Exactly one slash joins them: "a/" + "/b" and "a" + "b" both give "a/b". base must be
        // non-null here.
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }
}
