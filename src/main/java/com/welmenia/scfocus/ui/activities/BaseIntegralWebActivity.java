/*
 * Hosts a points-mall web page in the WebView named by getWevViewId and swaps to the
 * getErrorViewId view when the main page fails to load. Subclasses call loadUrl, which remembers
 * the address so a tap on the error view can retry it. Pages call the injected bridge object,
 * whose callRouter parses a JSON string into MallJsonVo and hands it to parseOtherJSMethod for the
 * subclass to handle.
 */
package com.welmenia.scfocus.ui.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.MallJsonVo;
import com.welmenia.scfocus.ui.widget.MyWebChromeClient;

/**
 * 积分商城网页基类：getWevViewId 的 WebView 显示网页，加载出错时显示 getErrorViewId，点击重新加载；
 * 网页经 bridge.callRouter 传来的调用解析为 MallJsonVo 交给 parseOtherJSMethod
 */
public abstract class BaseIntegralWebActivity extends BaseActivity {

    protected WebView webView;
    protected View errorView;
    private String url;
    /**
     * Tracks whether the current main-frame load has failed. It is reset when each page starts and
     * read when the page finishes.
     */
    private boolean isLoadSuccess = true;

    protected abstract int getErrorViewId();

    protected abstract int getWevViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(getWevViewId());
        errorView = findViewById(getErrorViewId());
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the last address given to loadUrl. If none was set, url is null and
                // loadUrl does nothing.
                loadUrl(url);
            }
        });
        WebSettings settings = webView.getSettings();
        // Keeps the default agent string and appends the marker, so pages see they are running
        // inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + " SCGC_UA");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isLoadSuccess = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures switch to the error view; a failing image or script
                // leaves the page shown.
                if (request.isForMainFrame()) {
                    isLoadSuccess = false;
                    errorView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires after a failed load, so the flag keeps the error view
                // up instead of revealing the broken page.
                if (isLoadSuccess) {
                    errorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callRouter(String s1, String s2) {
                // Runs on the WebView's bridge thread, not the UI thread, so overrides of
                // parseOtherJSMethod must post any view work to the main thread. Only s1 is
                // parsed; s2 is only logged.
                JLog.e("callRouter", "s1=" + s1 + " s2=" + s2);
                if (TextUtils.isEmpty(s1))
                    return;
                try {
                    parseOtherJSMethod(new Gson().fromJson(s1, MallJsonVo.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "bridge");
    }

    protected void loadUrl(String url) {
        this.url = url;
        // The address is stored even when empty, so a later retry also loads nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected void parseOtherJSMethod(MallJsonVo jsonVo) {
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity runs its own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
