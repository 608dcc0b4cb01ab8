/*
 * Shows the web page named by the "ex_url" intent extra in a WebView and swaps in an error layout
 * when the main page fails to load; tapping that layout loads the URL again. Two flags shared by
 * the WebViewClient callbacks track each load. onPageStarted resets them, a main-frame error
 * before the page finishes marks the load failed and shows the error layout, and onPageFinished
 * shows the page only when no such error occurred. A script object named "bridge" lets the page
 * pass JSON strings to the app.
 */
package com.welmenia.scfocus.ui.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseDetailActivity;
import com.welmenia.scfocus.beans.MallJsonVo;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import org.json.JSONObject;

public class ServiceH5Activity extends BaseDetailActivity {
    @BindView(R.id.webView_h5)
    protected WebView webView;
    @BindView(R.id.load_error)
    protected LinearLayout webViewError;
    @BindView(R.id.error_str)
    protected CustomFontTextView errorText;
    /**
     * Becomes false once a main-frame error is seen during the current load, and onPageFinished
     * then leaves the error layout showing.
     */
    private boolean isLoadSuccess = true;
    /**
     * Set only after a successful finish, so a main-frame error reported after that no longer
     * hides a page already shown.
     */
    private boolean isLoadFinish = false;
    private String url;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils utils = new TitleUtils(this);
        utils.useAndSetTxTitle("服务");
        url = getIntent().getStringExtra("ex_url");
        JLog.e("ServiceH5Activity","---url="+url);
        // initWebView uses webView and webViewError at once, so initInject must already have bound
        // them before this call.
        initWebView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_service_h5);
        ButterKnife.bind(this);
    }

    /**
     * WebView
     */
    private void initWebView() {
        //大于21时开启第三方Cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            //配置权限 （在WebChromeClinet中实现）
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceH5Activity.this);
                builder.setTitle("位置信息");
                builder.setMessage("允许获取您的地理位置信息吗？");
                builder.setCancelable(true);
                // The third argument true asks the WebView to remember the choice for this origin.
                // A refusal is not kept, so the prompt can appear again.
                builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //允许web访问位置
                        callback.invoke(origin, true, true);
                    }
                });
                builder.setNegativeButton("不允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //拒绝web访问位置
                        callback.invoke(origin, false, false);
                    }
                });
                builder.create().show();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the page itself count here; a failed image or script leaves the
                // page visible.
                if (request.isForMainFrame()) {
                    if (!isLoadFinish) {
                        webViewError.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        isLoadSuccess = false;
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload above receives these errors, and its
                // super call can pass main-frame errors on to this method too. Returning here
                // keeps the same failure from being handled twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (!isLoadFinish) {
                    webViewError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    isLoadSuccess = false;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // As above, only the page itself counts: an HTTP error on an image or script does not
                // hide the page.
                if (request.isForMainFrame() && !isLoadFinish) {
                    webViewError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    isLoadSuccess = false;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isLoadSuccess = true;
                isLoadFinish = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never follows a link on its own. An
                // http or https link is loaded into this same view, and any other scheme is not
                // loaded here.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (TextUtils.isEmpty(title)) {
                }
                // Requiring progress 100 keeps the error layout in place for a finish callback
                // that arrives before the page is fully loaded. For example, after a main-frame
                // error isLoadSuccess is false, so the page stays hidden and isLoadFinish stays
                // false.
                if (isLoadSuccess && webView.getProgress() == 100) {
                    webViewError.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    isLoadFinish = true;
                }
            }
        });
        // Page script can call this as bridge.callRouter, and the call runs on a WebView
        // background thread, not the UI thread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callRouter(String s1, String s2) {
                if (!TextUtils.isEmpty(s1)) {
                    try {
                        JLog.e("htmlLogin", "-----------------------s1-" + s1 + "----s2" + s2);
                        // Building a JSONObject first makes malformed or non-object input throw
                        // before Gson parses it. Any failure is caught and printed, so no
                        // exception goes back to the page.
                        new JSONObject(s1);
                        MallJsonVo vo = new Gson().fromJson(s1, MallJsonVo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "bridge");

        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Appends a marker to the platform's default user agent instead of replacing it, so pages
        // still receive the normal browser string.
        settings.setUserAgentString(settings.getUserAgentString() + " SCGC_UA");
        // 开启DOM存储
        settings.setDomStorageEnabled(true);
        // 适应屏幕大小
        settings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        // 设置是否使用地理定位
        settings.setGeolocationEnabled(true);

        // 设置是否使用其内置的变焦机制,是否显示缩放按钮
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);

        //为了支持JS
        settings.setJavaScriptEnabled(true);
        // Loading comes last so that the first request already uses the clients, the bridge and
        // the settings configured above.
        loadWeb();
    }

    @OnClick(R.id.load_error)
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.load_error:
                // The error layout is the only view routed here, so a tap on it retries the same
                // URL.
                loadWeb();
                break;
        }
    }

    private void loadWeb() {
        //加载传入的url
        if (!TextUtils.isEmpty(url)) {
            // With a null or empty URL nothing is loaded and the flags are left unchanged.
            isLoadSuccess = true;
            webView.loadUrl(url);
        }
    }


}
