/*
 * Reads a file's length in bytes, giving 0 for null, missing files and directories.
 */
package com.welmenia.scfocus.utils;

import java.io.File;

/**
 * 本地文件
 */
public class LocalUtils {

    /**
     * 文件字节数，不存在为 0
     */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }
}
