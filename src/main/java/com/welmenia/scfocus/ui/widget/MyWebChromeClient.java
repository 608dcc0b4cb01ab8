/*
 * WebChromeClient that declares openFileChooser with the three-argument signature older WebView
 * versions look for when a page picks a file.
 */
package com.welmenia.scfocus.ui.widget;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient，加上旧版 WebView 选择文件时调用的 openFileChooser
 */
public class MyWebChromeClient extends WebChromeClient {

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }
}
