/*
 * Shows a web page in a WebView under a title bar, taking the address, an optional title and two
 * switches (append a login token, show share) from the launching intent. initView wires a chrome
 * client for fullscreen video, location prompts and file uploads, a page client that swaps between
 * the WebView and an error panel, a JavaScript bridge that can trigger login, the settings, and
 * then the first load. The load flags are shared by the page-client callbacks, and the upload
 * callbacks and camera path by the chooser and onActivityResult, which also reloads with a fresh
 * token after login.
 */
package com.welmenia.scfocus.ui.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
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
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseDetailActivity;
import com.welmenia.scfocus.beans.FNews;
import com.welmenia.scfocus.beans.JSBeans;
import com.welmenia.scfocus.ui.widget.MyWebChromeClient;
import com.welmenia.scfocus.utils.UserManager;

import java.io.File;

import org.json.JSONObject;

public class H5NormalActivity extends BaseDetailActivity {


    @BindView(R.id.title_top_layout_edit) protected  CustomFontTextView share;    //分享
    @BindView(R.id.webView_h5) protected WebView webView;
    @BindView(R.id.webView_video_full_contain) protected ViewGroup videoFullContainer;
    @BindView(R.id.load_error) protected LinearLayout webViewError;
    @BindView(R.id.error_str)  protected CustomFontTextView errorText;

    /**
     * Starts as the intent title. onPageFinished replaces it with any non-empty page title, and
     * sharing falls back to fixed text when it is empty.
     */
    private String title;
    private String url;
    /**
     * isLoadSuccess turns false after a main-frame error in the current load. isLoadFinish turns
     * true only after a clean load reaches progress 100. onPageStarted resets both, and errors
     * that arrive after isLoadFinish is set are ignored, so a later failure does not hide a page
     * already shown.
     */
    private boolean isLoadSuccess = true;
    private boolean isLoadFinish = false;
    private boolean isNeedToken = true;
    private boolean isNeedShare = true;
    /**
     * The logged-in user's token, or null when logged out. It is read again from UserManager
     * before each use.
     */
    private String token;

    public static final String IS_NEED_TOKEN = "is_need_token";
    public static final String IS_NEED_SHARE = "is_need_share";

    /**
     * initParams runs first because initView reads url and both switches. initView uses share and
     * webView, so they must already be bound by initInject.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        initView();
    }

    /**
     * Sets the layout and binds the annotated views; all later steps read those fields.
     */
    @Override
    protected void initInject() {
        setContentView(R.layout.activity_h5_normal);
        ButterKnife.bind(this);
    }

    /**
     * Missing switches default to true. A missing ex_html leaves url null, so loadWeb loads
     * nothing and the share action shows an error toast.
     */
    private void initParams() {
        Intent intent = getIntent();
        title = intent.getStringExtra("ex_title");
        isNeedToken = intent.getBooleanExtra(IS_NEED_TOKEN,true);
        isNeedShare = intent.getBooleanExtra(IS_NEED_SHARE,true);
        url = intent.getStringExtra("ex_html");
    }

    private void initView(){
        if (!isNeedShare){
            share.setVisibility(View.GONE);
        }
      // From Lollipop on, a WebView rejects third-party cookies by default, so they are allowed
      // here for this WebView.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
          CookieManager cookieManager = CookieManager.getInstance();
          cookieManager.setAcceptThirdPartyCookies(webView,true);
      }
        webView.setWebChromeClient(new MyWebChromeClient() {

            // Kept from onShowCustomView so onHideCustomView can tell the WebView that the
            // fullscreen view is gone.
            WebChromeClient.CustomViewCallback callback;

            // Reverses onShowCustomView: it empties the container, returns to portrait and clears
            // the fullscreen flag that hideStatusBar set. The container becomes INVISIBLE rather
            // than GONE, so it keeps its layout space.
            @Override
            public void onHideCustomView() {
                if (callback != null)
                    callback.onCustomViewHidden();
                if (videoFullContainer == null)
                    super.onHideCustomView();
                else {
                    videoFullContainer.removeAllViews();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoFullContainer.setVisibility(View.INVISIBLE);
                }
            }

            // Moves the player's fullscreen view into videoFullContainer, forces landscape and
            // hides the status bar. The default behaviour is used only when the container is null.
            @Override
            public void onShowCustomView(View view,WebChromeClient.CustomViewCallback callback) {
                this.callback = callback;
                if (videoFullContainer == null)
                    super.onShowCustomView(view,callback);
                else {
                    videoFullContainer.addView(view);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    hideStatusBar();
                    videoFullContainer.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
                return  super.onJsAlert(webView,url,message,jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message,jsResult);
            }

            // Asks the user each time a page requests location. Allowing passes retain=true, so
            // the WebView remembers the grant for that origin. Refusing passes retain=false, so
            // the page can prompt again.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

                AlertDialog.Builder builder = new AlertDialog.Builder(H5NormalActivity.this);
                builder.setTitle("位置信息");
                builder.setMessage("允许获取您的地理位置信息吗？");
                builder.setCancelable(true).setPositiveButton("允许",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                callback.invoke(origin,true,true);
                            }
                        })
                        .setNegativeButton("不允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                callback.invoke(origin,false,false);
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            // Receives a single-Uri callback with no chooser parameters, so the default
            // pick-any-file intent is used. The answer is sent from onActivityResult.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadFile = uploadMsg;
                openFileChooseProcess(null);
            }

            // Returning true tells the WebView the app will answer filePathCallback, which
            // onActivityResult does on both success and cancel. On Lollipop and above the page's
            // own accept settings come from createIntent; otherwise the default intent is used.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                Intent i = null;
                if (fileChooserParams != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    i = fileChooserParams.createIntent();

                }
                openFileChooseProcess(i);
                return true;
            }

        });

        webView.setWebViewClient(new WebViewClient(){
            // Only failures of the main document before the page finished replace the WebView with
            // the error panel. A broken sub-resource, such as one image, leaves the page visible.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest,webResourceError);
                if (webResourceRequest.isForMainFrame() && !isLoadFinish) {
                    webViewError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    isLoadSuccess = false;
                }
            }

            // On M and above, the request-based overload handles errors, so this one returns to
            // avoid handling the same error twice. Below M it has no frame information and reacts
            // to any error before the page finishes.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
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
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame() && !isLoadFinish) {
                    webViewError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    isLoadSuccess = false;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                isLoadSuccess = true;
                isLoadFinish = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("http://") || url.startsWith("https://") ){
                    webView.loadUrl(url);
                    return true;
                }else {
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String pageTitle = view.getTitle();
                if (!TextUtils.isEmpty(pageTitle)){
                    title = pageTitle;
                }
                if (isLoadSuccess && webView.getProgress() == 100){
                    webViewError.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    isLoadFinish = true;
                }
            }

        });
        // Exposes callRouter to page scripts under the name bridge, and it runs on a WebView
        // background thread. s1 must be a JSON object whose method field names the action; s2 is
        // only logged. Bad JSON, a missing method or any other exception is caught and printed,
        // and nothing is returned to the script.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callRouter(String s1,String s2){
                if (!TextUtils.isEmpty(s1)){
                    try {
                        JLog.e("htmlLogin", "-----------------------s1-"+s1+"----s2"+s2);
                        // 校验是否为合法的 JSON
                        new JSONObject(s1);
                        JSBeans bean = new Gson().fromJson(s1,JSBeans.class);
                        parseJSMethod(bean.getMethod(),bean.getActId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        },"bridge");
        initX5Setting();
        loadWeb();
    }

    /**
     * Reads the login state again on every call, so a retry from the error panel picks up a new
     * token. The token is added only when isNeedToken is set and a token exists: with token abc,
     * page becomes page?token=abc and page?id=3 becomes page?id=3&token=abc. An empty url loads
     * nothing.
     */
    private void loadWeb(){
        if (UserManager.isLoginS()){
            token = UserManager.getInstance().getToken();
        }else {
            token = null;
        }
        if (!TextUtils.isEmpty(url)){
            JLog.e("htmlLogin", "----------load-------------");
            if (TextUtils.isEmpty(token) || !isNeedToken){
                webView.loadUrl(url);
            }else {
                if (!url.contains("?")){
                    webView.loadUrl(url+"?token="+token);
                }else {
                    webView.loadUrl(url+"&token="+token);
                }
            }

        }
    }

    /**
     * Only Login is handled, in any case and with surrounding spaces ignored; other names and
     * actId are ignored. With a non-empty token it only logs; otherwise it calls toLogin. A null
     * method throws on trim, and callRouter catches that.
     */
    private void parseJSMethod(@NonNull String method, String actId){
        if ("Login".equalsIgnoreCase(method.trim())){
            if (UserManager.isLoginS()){
                token = UserManager.getInstance().getToken();
                if (!TextUtils.isEmpty(token)){
                    JLog.e("htmlLogin", "-------is login-----");
                }else {
                    toLogin();
                }
            }else {
                toLogin();
            }
        }
    }


    /**
     * Sets the window's fullscreen flag; onHideCustomView clears the same flag.
     */
    private void hideStatusBar(){

        Window window=this.getWindow();

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Runs before loadWeb in initView, so the first load already uses these settings. The marker
     * added to the default user agent is sent with every request from this WebView.
     */
    private void initX5Setting(){
        WebSettings webSetting = webView.getSettings();

        String ua = webSetting.getUserAgentString();

        webSetting.setUserAgentString(ua+" SCGC_UA");

        // LOAD_NO_CACHE always fetches from the network and skips the HTTP cache. The app cache
        // and DOM storage set below are separate stores and stay enabled.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置可以访问文件
        webSetting.setAllowFileAccess(true);
        // 设置 布局方式
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 不支持缩放
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        // 自动缩放网页
        webSetting.setUseWideViewPort(true);
        // 不允许多窗口
        webSetting.setSupportMultipleWindows(false);
        // 启用 Application Caches
        webSetting.setAppCacheEnabled(true);
        // 启用dom 和 js
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE removes any size limit on the application cache.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // 设置缓存文件路径
        webSetting.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        //设置数据库路径
        webSetting.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Lets pages start media playback without a user tap.
        webSetting.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Request code 0 is the chooser started by openFileChooseProcess. On RESULT_OK the picked or
     * photographed file goes to any pending upload callback, as a one-element array for the
     * multi-file one. On cancel both receive null. Each callback is cleared once answered, because
     * the WebView expects one answer per request. Any other result code leaves pending callbacks
     * unanswered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode  == RESULT_OK){
            if (requestCode == 0){
                if (uploadFile != null){
                    Uri result = createUriResult(resultCode,data);
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null){
                    Uri result = createUriResult(resultCode,data);
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }else if (requestCode == REQUEST_LOGIN){
                if (UserManager.isLoginS()){
                    token = UserManager.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)){
                        JLog.e("htmlLogin", "----------re loadUrl ------------");
                        // Picks the separator the same way as loadWeb, so page?id=3 gets &token=.
                        // This path adds the token without checking isNeedToken.
                        String separator = (!TextUtils.isEmpty(url) && url.contains("?")) ? "&token=" : "?token=";
                        webView.loadUrl(url+separator+token);
                    }
                }
            }
        }else if (resultCode == RESULT_CANCELED){
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }

    }

    /**
     * Goes back through the WebView's history first. The activity closes only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null){
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Back closes the screen, share opens the share dialog for the current url and title, and a
     * tap on the error panel retries loadWeb. Sharing needs a non-empty url, and its result
     * listener does nothing.
     */
    @OnClick({R.id.title_top_layout_back, R.id.title_top_layout_edit, R.id.load_error})
    public void itemClick(View view){
        switch (view.getId()){
            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.title_top_layout_edit:
                if (!TextUtils.isEmpty(url)){
                    FNews shareBean = new FNews();
                    shareBean.setNewsShareUrl(url);
                    // Used when neither the intent nor the loaded page gave a title.
                    if (TextUtils.isEmpty(title))
                        title = "四川观察·视频新闻第一屏";
                    shareBean.setNewsTitle(title);
                    showShareFragment(shareBean,new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> sharePair) {

                        }
                    });
                }else {
                    toast(R.string.share_data_wrong);
                }
                break;
            case R.id.load_error:
                loadWeb();
                break;
        }
    }

    /**
     * Set by the chrome client when a page asks for a file, then answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadFile;

    private ValueCallback<Uri[]> uploadFiles;

    /**
     * Where the camera is told to save its photo. createCameraIntent sets it each time a chooser
     * opens, so createUriResult can find the picture when the camera returns no data.
     */
    private String mCameraFilePath;

    /**
     * Uses the Uri in data first, which a gallery or file pick supplies. With none, it treats the
     * result as a camera shot and checks mCameraFilePath. From Nougat on it builds a FileProvider
     * content Uri, because file Uris cannot be shared outside the app there. The photo is sent to
     * the media scanner, and null is returned when neither source gives a file.
     */
    private Uri createUriResult(int resultCode,Intent data){
        Uri fileUri = null;
        if (data != null && resultCode == RESULT_OK){ // 存在（图库／照相）按钮的情况
            fileUri = data.getData();
        }

        if (fileUri == null && (resultCode == RESULT_OK)) { // 点击照相
            File fp = new File(mCameraFilePath);
            if (fp.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    fileUri = FileProvider.getUriForFile(this, "com.welmenia.zssicuan.provider",fp);
                else
                    fileUri = Uri.fromFile(fp);
                // 通知媒体库扫描新拍摄的照片
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                sendBroadcast(intent);
            }
        }

        return fileUri;
    }

    /**
     * Request code 0 sends the result to the upload branch of onActivityResult.
     */
    private void openFileChooseProcess(Intent intent){
        startActivityForResult(createDefaultOpenableIntent(intent),0);
    }

    // 组合照相与文件选择的 Intent
    private Intent createDefaultOpenableIntent(Intent intent) {
        // Create and return a chooser with the camera option,
        // wrapping the given (or default OPENABLE) intent.
        Intent cameraIntents = createChooserIntent(createCameraIntent());
        if (intent == null){ // 未传入时使用默认的文件选择
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }

        // The file intent becomes the chooser's main target and the camera becomes an extra
        // initial entry, so the user sees both in one list.
        cameraIntents.putExtra(Intent.EXTRA_INTENT, intent);
        return cameraIntents;
    }

    // 该方法创建包含多个可选 intent 的选择器
    private Intent createChooserIntent(Intent... intents) {
        // Carries only the initial intents and a title; createDefaultOpenableIntent adds the main
        // target afterwards.
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        return chooser;
    }



    // 相册
    private Intent createPicIntent() {
        Intent picIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        picIntent.addCategory(Intent.CATEGORY_OPENABLE);
        picIntent.setType("image/*");
        picIntent.putExtra(Intent.EXTRA_TITLE, "相册");
        return picIntent;
    }

    // 照相
    private Intent createCameraIntent() {
        // Makes a browser-photo folder in the public DCIM directory and names the file after the
        // current time in milliseconds plus .jpg. The FileProvider authority must match the app's
        // declared provider and the one in createUriResult.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:"+externalDataDir);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photo");
        cameraDataDir.mkdirs();
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        System.out.println("mcamerafilepath:"+mCameraFilePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.welmenia.zssicuan.provider", new File(mCameraFilePath)));
        else
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        return cameraIntent;
    }


    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }
}
