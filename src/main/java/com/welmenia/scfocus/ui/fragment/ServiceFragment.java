/*
 * Shows a city-specific service web page inside a WebView and lets pages from that city's host
 * open native screens through a JavaScript bridge. The city comes from a saved choice or from a
 * cached city list. When the view is created or shown again, initCity either uses the cached list
 * or first downloads a config file whose url leads to the list. requestCityData then picks the
 * city, sets serviceUrl and calls initWebView, which configures the WebView and loads serviceUrl
 * with the login token appended. The flags isLoadSuccess and isLoadFinish are shared by the
 * WebView callbacks and decide whether the error layout or the page is shown. City changes and
 * login happen in activities started for a result.
 */
package com.welmenia.scfocus.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.beans.CityServiceBean;
import com.welmenia.scfocus.beans.MallJsonVo;
import com.welmenia.scfocus.beans.ServiceCityListVo;
import com.welmenia.scfocus.beans.ServiceConfigBean;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.activities.ChooseCityActivity;
import com.welmenia.scfocus.ui.activities.CommodityDetailActivity;
import com.welmenia.scfocus.ui.activities.ExchangeCityActivity;
import com.welmenia.scfocus.ui.activities.H5NormalActivity;
import com.welmenia.scfocus.ui.activities.IntegralStoreActivity;
import com.welmenia.scfocus.ui.activities.LoginActivity;
import com.welmenia.scfocus.ui.activities.ServiceH5Activity;
import com.welmenia.scfocus.ui.activities.TYFOH5Activity;
import com.welmenia.scfocus.ui.widget.MyWebChromeClient;
import com.welmenia.scfocus.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页——服务页面
 */
public class ServiceFragment extends ColumnBaseFragment{

    @BindView(R.id.title_top_logo)
    protected TextView homeLog;
    @BindView(R.id.service_web)
    protected WebView webView;
    @BindView(R.id.title_top_address)
    protected CustomFontTextView address;

    /**返回的配置下载url**/
    public static final String configUrl = "/sctv/appConfig.json";
    /**城市url**/
    private String cityUrl;
    /**
     * H5 address of the selected city. It stays empty until a city is resolved, and while it is
     * empty loadWeb loads nothing.
     */
    private String serviceUrl = "";

    /**
     * isLoadSuccess turns false when the main page reports an error. isLoadFinish turns true once
     * a page has finished with no error, and from then on later errors no longer swap in the error
     * layout. onPageStarted resets both.
     */
    private boolean isLoadSuccess = true;
    private boolean isLoadFinish = false;
    /**当前主页面地址**/
    private volatile String currentPageUrl;

    @BindView(R.id.load_error)
    protected LinearLayout webViewError;
    @BindView(R.id.error_str)
    protected CustomFontTextView errorText;

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on TO_EXCHANGE_CITY.
     */
    private static final int TO_EXCHANGE_CITY = 1;
    private static final int CODE_REQUEST_LOGIN = 2;
    private CityServiceBean localCityBean;
    /**
     * Local copy of the cached city list, refreshed by requestCityData and searched by
     * getLocalCity.
     */
    private List<CityServiceBean> stateList = new ArrayList<>();

    private String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        ButterKnife.bind(this,view);
        // Clears the current channel id in the shared Cache whenever this view is built;
        // onHiddenChanged does the same each time the fragment becomes visible.
        Cache.getInstance().setCurrentChannelId("");
        return view;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChooseCityActivity.class);
                startActivity(intent);
            }
        });

        //初始化城市
        initCity();
        // If initCity already resolved a city synchronously from the cache, this call configures
        // the WebView a second time and reloads serviceUrl. If the list is still downloading,
        // serviceUrl is empty and nothing loads until requestCityData runs.
        initWebView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again the city is resolved again, and with a cached list
        // this reloads the page through requestCityData.
        if(!hidden){
            initCity();
            Cache.getInstance().setCurrentChannelId("");
        }
    }
    /**
     * The label starts as 成都 and is replaced once a city is resolved. A missing or empty cached
     * list starts the two-step download (config, then list), which ends in requestCityData;
     * otherwise the cached list is used at once.
     */
    private void initCity() {
        address.setText("成都");
        List<CityServiceBean> cityList = Cache.getInstance().getServiceCityList();
        if(cityList == null || cityList.size()<=0)
        getServiceConfig();
        else
            requestCityData();
    }
    private CityServiceBean getSharedPreferencesCity(){
        CityServiceBean bean = null;
        // The saved city is a JSON string stored under service_city; an empty value means nothing
        // was saved, and null is returned.
        String cityJson = (String) SharedPreferencesUtil.getParam(getActivity(),"service_city","");
        if(!TextUtils.isEmpty(cityJson)){
            Gson gson = new Gson();
            bean = gson.fromJson(cityJson,CityServiceBean.class);
        }
        return bean;
    }

    /**
     * Picks the entry in stateList whose name contains 成都 or is contained in it, and the last
     * match wins; for example, the names 成都市 and 成都 both match. With no match the first entry is
     * used, and with an empty list a default bean is built, so the result is never null.
     */
    private CityServiceBean getLocalCity(){
        CityServiceBean bean = null;
        if(stateList != null && stateList.size()>0){
            if(!TextUtils.isEmpty("成都")){
                for(int i=0;i<stateList.size();i++){
                    if(!TextUtils.isEmpty(stateList.get(i).getCityName()) && (stateList.get(i).getCityName().contains("成都") || "成都".contains(stateList.get(i).getCityName())))
                        bean = stateList.get(i);
                }
            }else
                bean = stateList.get(0);
            if(bean == null)
                bean = stateList.get(0);
        }

        // Fallback city with id 1 and empty URLs, for which loadWeb loads nothing.
        if(bean == null){
            bean = new CityServiceBean();
            bean.setCityH5Url("");
            bean.setCityId("1");
            bean.setCityJsonUrl("");
            bean.setCityName("成都");
        }
        return bean;
    }
    /**
     * 服务配置版本
     */
    private void getServiceConfig() {
        // Downloads the config at configUrl and passes the url of a non-null result on to
        // getCityList. Errors get no handling beyond the base callback, so the label stays 成都 and
        // no page loads.
        NetUtils.getNetAdapter().getServiceConfigData(getOwnerName(),configUrl, new AbsNetCallBack<ServiceConfigBean>(ServiceConfigBean.class){
            @Override
            public void onSuc(ServiceConfigBean data) {
                if(data != null)
                getCityList(data.getUrl());
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                super.onError(e, errorMsg);
            }
        });
    }

    private void getCityList(String baseUrl){
        // An empty list URL from the config ends the chain here with a toast.
        if(TextUtils.isEmpty(baseUrl)){
            Toast.makeText(getContext(), "数据错误", Toast.LENGTH_LONG).show();
            return;
        }
        cityUrl = baseUrl;
        NetUtils.getNetAdapter().getServiceCityList(getOwnerName(),cityUrl, new AbsNetCallBack<ServiceCityListVo>(ServiceCityListVo.class){
            @Override
            public void onSuc(ServiceCityListVo data) {
               // Only a non-null list is cached and applied. initCity checks this cache next time,
               // so later visits skip both downloads.
               if(data.getListInfo() != null){
                   Cache.getInstance().setServiceCityList(data.getListInfo());
                   requestCityData();
               }
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                super.onError(e, errorMsg);
            }
        });
    }

    /**
     * 获取城市数据
     */
    private void requestCityData(){

        // stateList is replaced only when the cache holds entries, so an empty cache leaves the
        // previous copy in place.
        List<CityServiceBean> cityList = Cache.getInstance().getServiceCityList();
        if(cityList != null && cityList.size()>0){
            stateList.clear();
            stateList.addAll(cityList);
        }

        //判断是否有存储的切换城市，若有就直接使用，反之用本地地址，再反之用默认城市
        CityServiceBean cityServiceBean = null;
        // A city saved in preferences wins over the choice made from the list. Either branch sets
        // the label and serviceUrl and then reloads the WebView through initWebView.
        if(getSharedPreferencesCity() != null){
            cityServiceBean = getSharedPreferencesCity();
            localCityBean = cityServiceBean;
            String cityName = cityServiceBean.getCityName();
            address.setText(cityName);
            serviceUrl = localCityBean.getCityH5Url();
            initWebView();
        }else if(getLocalCity() != null){
            cityServiceBean = getLocalCity();
            localCityBean = cityServiceBean;
            address.setText(localCityBean.getCityName());
            serviceUrl = localCityBean.getCityH5Url();
            initWebView();
        }else {
            address.setText("成都");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    private void initWebView(){
        // Every call installs new clients and a new bridge object and then reloads serviceUrl. The
        // same method therefore serves both for first setup and for reloading after a city change.
        webView.setWebChromeClient(new MyWebChromeClient(){

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks the user whether the page may use location. The third argument, true on
                // Allow, tells WebView to remember the grant for that origin; a denial is not
                // remembered.
                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceFragment.this.getContext());
                builder.setTitle("位置信息");
                builder.setMessage("允许获取您的地理位置信息吗？")
                        .setCancelable(true)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                callback.invoke(origin, true, true);
                            }
                        })
                        .setNegativeButton("不允许", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                callback.invoke(origin, false, false);
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

            }
        });
        webView.setWebViewClient(new WebViewClient(){

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view,WebResourceRequest request,WebResourceError error) {
                super.onReceivedError(view,request,error);
                // Only failures of the main document count, so a broken image or script does not
                // hide the page. Like the other error callbacks, this acts only before a page has
                // finished once.
                if(request.isForMainFrame()){
                    if(!isLoadFinish){
                        webViewError.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        isLoadSuccess = false;
                    }
                }


            }

            @Override
            public void onReceivedError(WebView view,int errorCode,String description,String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and up the request-based overload above runs first, and its super call
                // forwards main-frame errors here. This early return stops them being handled
                // twice; below 23 only this overload is called.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    return;
                if(!isLoadFinish){
                    webViewError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    isLoadSuccess = false;
                }

            }

            // An HTTP error status of the page itself, not of a subresource, shows the error view
            // until a page has finished once.
            @Override
            public void onReceivedHttpError(WebView view,WebResourceRequest request,WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view,request,errorResponse);
                if(request.isForMainFrame() && !isLoadFinish){
                    webViewError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    isLoadSuccess = false;
                }
            }

            @Override
            public void onPageStarted(WebView view,String url,Bitmap favicon) {
                super.onPageStarted(view,url,favicon);
                // Records the page now in the main frame, whose host callRouter checks against
                // serviceUrl. Starting a page also clears the error state left by the previous
                // one.
                currentPageUrl = url;
                isLoadSuccess = true;
                isLoadFinish = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,String url) {
                // http and https links load in this same WebView. Any other scheme is consumed by
                // returning true, and nothing is loaded.
                if(url.startsWith("http://") || url.startsWith("https://")){
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view,String url) {
                super.onPageFinished(view,url);
                String title = view.getTitle();
                if(TextUtils.isEmpty(title));
                // The page is revealed only if no main-frame error arrived since onPageStarted and
                // the progress has reached 100; otherwise the visibility stays as it was.
                if(isLoadSuccess && webView.getProgress() == 100){
                    webViewError.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    isLoadFinish = true;
                }


            }
        });
        // Exposed to page JavaScript as the global object bridge, whose callRouter method lets the
        // page open native screens.
        webView.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void callRouter(String s1,String s2) {
                if(TextUtils.isEmpty(s1))
                    return;
                if(!isServicePage(currentPageUrl))
                    return;
                try {
                    JLog.e("htmlLogin","-----------------------s1-"+s1+"----s2"+s2);
                    // throws if s1 is not valid JSON
                    new JSONObject(s1);
                    Gson gson = new Gson();
                    MallJsonVo mallJsonVo = gson.fromJson(s1,MallJsonVo.class);
                    parseJSMethod(mallJsonVo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },"bridge");
        WebSettings webSettings = webView.getSettings();
        // Pages are always fetched from the network, and the SCGC_UA suffix is appended to the
        // current user agent string.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua+" SCGC_UA");
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);

        loadWeb("");


    }

    /**
     * Compares hosts only, ignoring case, scheme, port and path, so a page on host A.b matches a
     * service URL on host a.B. Empty inputs or a page URL without a host give false.
     */
    private boolean isServicePage(String url){
        String base = serviceUrl;
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(base))
            return false;
        String pageHost = Uri.parse(url).getHost();
        String serviceHost = Uri.parse(base).getHost();
        return !TextUtils.isEmpty(pageHost) && pageHost.equalsIgnoreCase(serviceHost);
    }

    private void loadWeb(String postfix){
        // When a login token is present it is added as a query parameter: a URL ending in /s
        // becomes /s?token=T, and /s?c=1 becomes /s?c=1&token=T. The token is read from the login
        // state on every call, so a reload picks up the current one.
        String url = serviceUrl + postfix;
        if(UserManager.isLoginS()){
            token = UserManager.getInstance().getToken();
        }else{
            token = null;
        }
        if(!TextUtils.isEmpty(url)){
            isLoadSuccess = true;
            if(!TextUtils.isEmpty(token)){
                if(!url.contains("?")){
                    webView.loadUrl(url+"?token="+token);
                }else{
                    webView.loadUrl(url+"&token="+token);
                }
            }else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Dispatches on the method name sent by the page, ignoring case and surrounding spaces.
     * detailJson needs a logged-in user and chooses a screen by ptype: 1 and 2 open H5 screens,
     * and any other value opens the commodity detail with the extra json string. checkmore needs
     * login and logs a tracking event before opening the store. otherUrl opens the given URL in
     * ServiceH5Activity with no login check, and unknown methods do nothing.
     */
    protected void parseJSMethod(MallJsonVo jsonVo) {
        String method = jsonVo.getMethod().trim();
        if("detailJson".equalsIgnoreCase(method)){//商品详情
            if(UserManager.getInstance().getUser() != null) {
                String url = jsonVo.getData().getUrl().trim();
                String ptype = jsonVo.getData().getPtype().trim();
                if("1".equalsIgnoreCase(ptype)){
                    Intent intent = new Intent(getContext(),TYFOH5Activity.class);
                    intent.putExtra("html_url",url);
                    startActivity(intent);
                }else if("2".equalsIgnoreCase(ptype)){
                    Intent intent = new Intent(getContext(),H5NormalActivity.class);
                    intent.putExtra("ex_html",url);
                    intent.putExtra("is_need_share",false);
                    intent.putExtra("is_need_token",false);
                    startActivity(intent);
                }else {
                    String json = jsonVo.getData().getJson().trim();
                    CommodityDetailActivity.StartThis(getActivity(), url, json);
                }
            }else {
                toLogin();
            }
        }else if("checkmore".equalsIgnoreCase(method)){//查看更多
            if(UserManager.isLoginS()){
                List<Pair<String,String>> temp = new ArrayList<>();
                temp.add(new Pair<>("页面","服务"));
                temp.add(new Pair<>("行为类型","点击"));
                GridsumWebDissector.getInstance().trackEvent(this, "",
                        "更多商品", "", 200, temp);
                IntegralStoreActivity.startThis(getContext());
            }else {
                toLogin();
            }
        }else if("otherUrl".equalsIgnoreCase(method)){
            String url = jsonVo.getData().getUrl().trim();
            Intent intent = new Intent(getContext(),ServiceH5Activity.class);
            intent.putExtra("ex_url",url);
            startActivity(intent);
        }
    }

    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // Starts login with CODE_REQUEST_LOGIN; onActivityResult has no case for that code, so the
        // page is not reloaded here after login.
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * Handles both the city label and the error layout; the click listeners are attached in
     * ServiceFragment_ViewBinding.
     */
    @OnClick({R.id.title_top_address,R.id.load_error})
    public void click(View view){
        List<Pair<String,String>> temp = new ArrayList<>();
        temp.add(new Pair<>("页面","服务"));
        switch (view.getId()){
            case R.id.title_top_address:// to change city
                temp.add(new Pair<>("行为类型","点击"));
                GridsumWebDissector.getInstance().trackEvent(this, "",
                        "切换城市", "", 200, temp);
                Intent intent = new Intent(getContext(), ExchangeCityActivity.class);
                startActivityForResult(intent, TO_EXCHANGE_CITY);
                break;

            case R.id.load_error:// reload
                // Retries the current serviceUrl, reading the token from the login state again
                // first.
                loadWeb("");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case TO_EXCHANGE_CITY:
                // On success the new city is read back from preferences, which updates the label,
                // serviceUrl and the page. A cancelled result or an empty service_city entry
                // leaves the current city as it is.
                if(resultCode == Activity.RESULT_OK){
                    JLog.e("exchange city  ---","");
                    CityServiceBean cityServiceBean = null;
                    if(getSharedPreferencesCity() != null){
                        cityServiceBean = getSharedPreferencesCity();
                        localCityBean = cityServiceBean;
                        if(localCityBean != null){
                            address.setText(localCityBean.getCityName());
                            serviceUrl = localCityBean.getCityH5Url();
                            initWebView();
                        }
                    }
                }
                break;
        }
    }



}
