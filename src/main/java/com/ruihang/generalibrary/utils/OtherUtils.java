/*
 * File helper: getFileSize returns 0 for null, directories and missing paths.
 */
package com.ruihang.generalibrary.utils;

import java.io.File;

/**
 * 杂项
 */
public class OtherUtils {

    /**
     * 文件字节数，不存在为 0
     */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }
}
