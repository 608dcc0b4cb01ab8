/*
 * Shows the help page in a WebView and swaps it for a tappable error panel when the main page
 * fails to load. The WebViewClient keeps two flags: isLoadSuccess is reset when a page starts and
 * cleared by a main-frame error, and isLoadFinish is set only when a page finishes with no error
 * at full progress. While isLoadFinish is false, any main-frame error hides the WebView and shows
 * the panel. Once a page has finished, errors are ignored until the next onPageStarted. Tapping
 * the panel calls loadWeb again, and initView needs the views already bound by initInject.
 */
package com.welmenia.scfocus.ui.activities;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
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

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.base.BaseDetailActivity;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.ui.widget.MyWebChromeClient;

public class HelpCenterActivity extends BaseDetailActivity {


    @BindView(R.id.web_view)
    protected WebView webView;
    @BindView(R.id.load_error)
    protected LinearLayout webViewError;
    @BindView(R.id.error_str)
    protected CustomFontTextView errorText;
    /**
     * Built once per instance from the host for "mall.example" plus the help path; loadWeb is the
     * only place it is loaded.
     */
    private final String  serviceUrl=Constances.host("mall.example")+"shop/help/help.html";

    /**
     * Stays true for the current load until a main-frame error arrives; onPageFinished reveals the
     * WebView only while it is still true.
     */
    private boolean isLoadSuccess=true;
    /**
     * True once a page has finished cleanly; while it is true, the error callbacks leave both
     * views as they are.
     */
    private boolean isLoadFinish=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(HelpCenterActivity.this).useAndSetTxTitle("帮助中心");
        initView();
    }

    @Override
    protected void initInject() {
        this.setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
    }


    private void initView() {
        WebSettings webSettings = webView.getSettings();
        // Each load, including a retry from the error panel, goes to the network instead of
        // showing a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Appends the token " SCGC_UA" to the WebView's default user agent, so the page's requests
        // carry it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " SCGC_UA");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls, but the on-screen zoom buttons are
        // hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new MyWebChromeClient(){
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Only main-frame failures count here, so a broken image or script does not replace
            // the page with the error panel.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame() && !isLoadFinish) {
                    webViewError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    isLoadSuccess = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and later the request-based overload handles errors, and its super
                // call can route main-frame errors here, so returning avoids handling one failure
                // twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (!isLoadFinish) {
                    webViewError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    isLoadSuccess = false;
                }
            }

            // Reacts to an HTTP error status of the page itself, as long as it has not finished; an
            // image or script that fails does not hide the page.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.isForMainFrame() && !isLoadFinish) {
                    webViewError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    isLoadSuccess = false;
                }
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new navigation starts out assuming success and not yet finished, which
                // re-arms the error handling after a finished page.
                isLoadSuccess = true;
                isLoadFinish = false;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load in this same WebView. Every case returns true, so
                // links with any other scheme are neither loaded here nor handed to the system.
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
                // The page is revealed only when no error was seen and progress is 100. For
                // example, an error at 40% sets isLoadSuccess to false, so this finish leaves the
                // error panel showing.
                if (isLoadSuccess && webView.getProgress() == 100) {
                    webViewError.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    isLoadFinish = true;

                }
            }
        });
        loadWeb();
    }

    @OnClick(R.id.load_error)
    public void itemClick(View view) {

        // Only the error panel is handled; a tap on it reloads the page.
        switch (view.getId()) {
            case R.id.load_error:
                loadWeb();
                break;

        }
    }

    /**
     * 加载页面
     */
    private void loadWeb() {
        // Resets the flag before reloading; onPageStarted resets it again once the load actually
        // begins.
        if (!TextUtils.isEmpty(serviceUrl)) {
            isLoadSuccess = true;
            webView.loadUrl(serviceUrl);
        }
    }

}
