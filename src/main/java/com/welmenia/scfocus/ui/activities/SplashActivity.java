/*
 * Runs the app's launch screen. A cold start logs the device, logs the user out after an upgrade
 * and runs a version check, and only after that fetches the start-page ads; a start over a
 * backgrounded app fetches the ads at once. When ads arrive they play in a banner with a countdown
 * for each picture. Otherwise a GIF or still image saved by an earlier launch is shown, or the
 * five guide pages on a first start or after an upgrade. The exits open MainActivity and forward
 * any ex_type/ex_data target, while a screen shown over a backgrounded app simply finishes.
 * Preference keys (START_KEY, APP_VERSION_KEY, GIF_PATH, TIME) link one launch's download to what
 * the next launch shows, and the activity also hands a downloaded update APK to the system
 * installer.
 */
package com.welmenia.scfocus.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.DeviceHelper;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.AdPicItem;
import com.welmenia.scfocus.beans.FPage;
import com.welmenia.scfocus.beans.ImageUr;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.holder.AdInfoHolder;
import com.welmenia.scfocus.ui.dialog.CheckPermission;
import com.welmenia.scfocus.ui.utils.SkipUtil;
import com.welmenia.scfocus.ui.utils.update.DownloadManager;
import com.welmenia.scfocus.utils.UserManager;
import com.welmenia.scfocus.utils.VersionUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 开机动画
 */
public class SplashActivity extends BaseActivity implements DownloadManager.OnDownloadSuccess {
    @BindView(R.id.rl_time)
    protected View vTime;
    /**
     * vStart holds the GIF/still-image stage and vAdStart the banner stage; initStart and
     * initAdStart swap their visibility.
     */
    @BindView(R.id.act_aplash)
    protected View vStart;
    @BindView(R.id.act_aplash_ad)
    protected View vAdStart;

    /**
     * Preference key holding the version code at which the guide was last finished; a higher
     * installed version code makes initAdStart show the guide again.
     */
    public static final String APP_VERSION_KEY = "APP_VERSION";
    /**
     * Preference key, default true, saying the guide pages must still be shown; set to false when
     * the user taps the last guide page.
     */
    public static final String START_KEY = "START_PAGE_SETTING";
    @BindView(R.id.splash_time)
    protected TextView time_tv;
    @BindView(R.id.splash_images)
    protected ConvenientBanner<Object> splash_images;
    /**
     * Set only when GIF_PATH names an existing .gif file; its completion listener drives the exit
     * to MainActivity.
     */
    GifDrawable gif;
    @BindView(R.id.img_gif)
    protected GifImageView gifImg;
    @BindView(R.id.splash_img)
    protected ImageView img;
    @BindView(R.id.skip_cv)
    protected TextView skip_cv;
    private CountDownTimer myCountDownTimer;

    private static final long BACK_FROM_TIME = 1500;
    private long startShowTime = -1;
    private Gson gson;
    private Handler handler;
    /**
     * Guards onCountDownFinish so that a skip tap and the countdown reaching zero lead to the next
     * screen only once.
     */
    private boolean hasCallFinish;
    private boolean hasCallToMain;
    /**
     * Picture URLs for the banner, filled by getAdPic or setPages; while still null, setAdPic
     * shows nothing.
     */
    private ArrayList<Object> adImgs;
    private int adTime;
    /**
     * Seconds left for the still-image start page, loaded from the TIME preference and decremented
     * once per tick by task.
     */
    int count =0;
    Timer timer;
    TimerTask task;
    /**
     * Lock held while onOtherCallback starts the delayed ad fetch.
     */
    private Object toMainObjSync = new Object();


    /**
     * Guide pages for a first start; selecting the last index (4) is what lets a tap leave the
     * guide.
     */
    private static Integer[] imgsRes = {
            R.mipmap.guide1,
            R.mipmap.guide2,
            R.mipmap.guide3,
            R.mipmap.guide4,
            R.mipmap.guide5,
    };

    /**
     * True only while the banner's last page is selected.
     */
    private boolean isJump = false;
    private boolean isGifFinish;
    boolean isFirstStart = false;
    private ArrayList<Object> pics;
    /**
     * Full ad items in the same order as adImgs; a tap uses the tapped position to find that
     * picture's news link.
     */
    private ArrayList<ImageUr> imageList;
    /**
     * Seconds each banner picture stays, from the ad response or from setPages, where an empty
     * value gives 3.
     */
    private int time;
    /**
     * Directory and file name of the downloaded update, kept so installApk can be retried when the
     * unknown-sources settings screen returns.
     */
    private String mSavePath;
    private String fileName;
    private CheckPermission checkPermission;
    private int adCount;
    /**
     * The single pending countdown; startCuntDown removes the previous one before posting so two
     * never tick at once.
     */
    private CuntDownTask cuntDownRunable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on activity tracking for the analytics library, with its debug logging off.
        GridsumWebDissector.getInstance().enableActivityTracking(getApplication());
        GridsumWebDissector.getInstance().enableDebug(false);
        // FROM_TAG marks a launch over an app that was already running; it shortens the countdown
        // and makes toMain just finish instead of opening MainActivity.
        isFromBackground = getIntent().getBooleanExtra("FROM_TAG",false);
        // Created in onCreate on the main thread, so countdown ticks and the timer's hand-off to
        // initAdStart run on the UI thread.
        handler = new Handler();
        // Cold-start work only: reset the floating-ad flag, report the device brand/model/OS
        // release through SkipUtil, and run the upgrade logout.
        if (!isFromBackground) {
            SharedPreferencesUtil.setParam(this,"is_float_ad_show",true);
            String brand = Build.BRAND;
            String model = Build.MODEL;
            String release = Build.VERSION.RELEASE;
            SkipUtil.skipToAddUserOperate(this,getOwnerName(),24,0,brand+"/"+model+"/"+release,"","");
            initUser();
        }
        initStart();
        // Permission results come back through onRequestPermissionsResult and are passed on to
        // checkPermission.
        initPermission();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkPermission exists only on cold starts, so background launches skip this forwarding.
        if (checkPermission!= null)checkPermission.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Switches to the banner stage and picks guide or ad mode. START_KEY defaults to true, and an
     * installed version code above the stored APP_VERSION also forces the guide: after a fresh
     * install the stored value is 0, so any real version code gives guide mode. Ad mode shows
     * adImgs with the countdown label visible; guide mode shows the five bundled pictures without
     * it. Looping is turned off in both modes, so the guide stops on its last page.
     */
    private void initAdStart() {
        vStart.setVisibility(View.GONE);
        vAdStart.setVisibility(View.VISIBLE);
        isFirstStart = (boolean) SharedPreferencesUtil.getParam(this, START_KEY, true);
        int oldVersion = (int) SharedPreferencesUtil.getParam(this, APP_VERSION_KEY, 0);
        if (VersionUtil.getVersionCode(SplashActivity.this) > oldVersion) {//app下载新版本，直接进入引导页
            isFirstStart = true;
        }
        findViewById(R.id.splash_skip).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onClickSkip(view);
            }
        });
        pics = new ArrayList<>();
        splash_images.setIs169(false);
        if (!isFirstStart) {// 判断是否是第一次开启应用
            pics = adImgs;
            vTime.setVisibility(View.VISIBLE);
        } else {
            // 如果是第一次启动，则显示引导页
            splash_images.stopTurning();
            for (int i = 0; i < imgsRes.length; i++) {
                pics.add(imgsRes[i]);
            }
            vTime.setVisibility(View.GONE);
        }
        splash_images.setCanLoop(false);
        splash_images.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == imgsRes.length - 1) {
                    // 切换到最后一页时，点击可进入首页
                    isJump = true;
                } else {
                    isJump = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setAdPic builds the pages and starts the countdown; if adImgs is still null in ad mode,
        // nothing is shown.
        setAdPic(pics);
    }


    /**
     * Shows the GIF/still stage and prepares the timer task for still images. It then starts the
     * version check on a cold start or the ad fetch on a background start. On a cold start the ad
     * fetch waits until CheckPermission reports MSG_CHECK_FINISH through onOtherCallback.
     */
    private void initStart() {
        vStart.setVisibility(View.VISIBLE);
        vAdStart.setVisibility(View.GONE);
        // Runs on the Timer's thread, so reaching zero posts initAdStart to the main handler.
        // Example: TIME 3 with loadGif's 1000 ms delay and period gives ticks at 1, 2 and 3 s,
        // leaving count 2, 1, 0; the third tick cancels the task and posts initAdStart.
        task = new TimerTask() {
            @Override
            public void run() {
                count--;
                if (count<=0){
                    cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initAdStart();
                        }
                    });
                }
            }
        };
        if (!isFromBackground) {
            /**
             * 检查版本更新
             */
            checkPermission = new CheckPermission(this);
            checkPermission.updateVersion(this);
        } else {
            /**
             * 加载启动广告
             */
            getAdPic();
        }
    }

    /**
     * Fallback when no ad list is available. A first start goes straight to the guide. Otherwise a
     * blinking skip label appears, and the file saved at GIF_PATH by an earlier run is shown. A
     * .gif plays and leaves for MainActivity when its animation completes; any other existing file
     * is decoded as a still image, and the TIME timer hands off to initAdStart. Without a playable
     * GIF a one-picture countdown is also started.
     */
    private void loadGif() {
        boolean isFirst = (boolean) SharedPreferencesUtil.getParam(this, START_KEY, true);
        if (isFirst) {
            initAdStart();
        } else {
            skip_cv.setVisibility(View.VISIBLE);
            setFlickerAnimation(skip_cv);
            skip_cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skip_cv.clearAnimation();
                    toMain(true);
                }
            });
            try {
                String gifPath = (String) SharedPreferencesUtil.getParam(this,
                        "GIF_PATH", "");
                // An empty path or missing file leaves gif null, which selects the countdown
                // below.
                if (!TextUtils.isEmpty(gifPath)) {
                    File file = new File(gifPath);
                    if (file.exists()) {
                        if (gifPath.endsWith(".gif")) {
                            gifImg.setVisibility(View.VISIBLE);
                            img.setVisibility(View.GONE);
                            // The GifDrawable constructor can throw IOException, caught below,
                            // which also leaves gif null.
                            gif = new GifDrawable(file);
                        } else {
                            gifImg.setVisibility(View.GONE);
                            img.setVisibility(View.VISIBLE);
                            // TIME is the show length stored with the download; the default 0
                            // makes the first tick, at 1 s, end the timer.
                            count = (int) SharedPreferencesUtil.getParam(this, "TIME", 0);
                            Bitmap bitmap = BitmapFactory.decodeFile(gifPath);
                            img.setImageBitmap(bitmap);
                            timer = new Timer();
                            timer.schedule(task,1000,1000);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (gifImg != null && gif != null) {
                gifImg.setImageDrawable(gif);
                gif.addAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        JLog.e("loopNumber :" + loopNumber);
                        gif.stop();
                        toMain(true);
                    }
                });
            } else {
                // On a cold start this is one round of 3 at 1 s: labels 3, 2, 1, 0, then
                // onCountDownFinish after about 3 s. Over a backgrounded app, startCuntDown uses
                // its 750 ms countdown instead.
                startCuntDown(1, 3);
            }
        }
    }

    private void getAdPic() {
        // Only the first channel's image list is used. A non-empty list fills imageList, adImgs
        // (URLs in the same order) and time, then opens the banner stage. A null response, an
        // empty channel or image list, or a network error falls back to loadGif().
        NetUtils.getNetAdapter().getAdList(getOwnerName(), "sctv/startPage.json", new AbsNetCallBack<AdPicItem>(AdPicItem.class) {
            @Override
            public void onSuc(AdPicItem bean) {
                if (bean != null && ListUtils.isListValued(bean.getChannel())) {
                    AdPicItem.ImageListItem imageListItem = bean.getChannel().get(0);
                    if (ListUtils.isListValued(imageListItem.getImageList())) {
                        imageList = imageListItem.getImageList();
                        adImgs = new ArrayList<>();
                        for (ImageUr imageUr: imageListItem.getImageList()) {
                            adImgs.add(imageUr.getImageUrl());
                        }
                        time = imageListItem.getShowTime();
                        initAdStart();
                    } else {
                        loadGif();
                    }
                } else {
                    loadGif();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                loadGif();
            }
        });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    /**
     * 转到广告页
     */
    private synchronized void toAd(boolean isAuto) {
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        Intent i = new Intent(this, SplashAdActivity.class);
        if (getIntent().hasExtra("ex_type")) {//直接跳转到详情/直播
            putStartTarget(i);
        } else {//跳转到广告页
            i.putExtra("AD_IMGS", adImgs);
            i.putExtra("AD_TIME", time);
        }
        startActivity(i);
        finish();
        // 使用下面动画可以实现没有跳转的感觉
        overridePendingTransition(0, 0);
    }

    /**
     * 转到首页
     */
    private synchronized void toMain(boolean toHome) {
        if (isFromBackground) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        if (toHome) {
            isGifFinish = true;
            Intent i = new Intent(this, MainActivity.class);
            if (getIntent().hasExtra("ex_type")) {
                JLog.e("hase ex Skip");
                putStartTarget(i);
            }
            startActivity(i);
            finish();
            // 使用下面动画可以实现没有跳转的感觉
            overridePendingTransition(0, 0);
            return;
        }
    }

    /**
     * 启动页带来的跳转（ex_type / ex_data）交给下一页
     */
    private void putStartTarget(Intent i) {
        // ex_data is passed on as whatever Serializable the launch intent carried.
        i.putExtra("ex_type", getIntent().getIntExtra("ex_type", -1));
        i.putExtra("ex_data", getIntent().getSerializableExtra("ex_data"));
    }

    /**
     * Reads the start-page list (rs, then data.newsList) and does nothing unless rs is "ok". A
     * type "11" entry supplies the animated picture, namely the first of its ';'-separated URLs
     * and its show length, and a later type-11 entry overrides an earlier one. Non-empty type "10"
     * entries go to setPages as ad pictures. loadGif(String,int) then downloads the chosen picture
     * if it differs from the saved one.
     */
    private void getGifUrl() {
        RequestParams params = new RequestParams(Constances.host("files.example:2225") + "app/StartPage/list.json");
        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    String rs = json.getString("rs");
                    if (rs.equals("ok")) {
                        JSONObject data = json.getJSONObject("data");
                        JSONArray arr = data.getJSONArray("newsList");
                        ArrayList<FPage> pages = new ArrayList<>();
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            FPage page = new FPage();
                            String newsUrl = obj.optString("newsUrl");
                            String newsImageName = obj.optString("newsImageName");
                            String newsImage = obj.optString("newsImage");
                            String showTimeLength = obj.optString("showTimeLength");
                            String newsType = obj.optString("newsType"); // 10:启动页展示图片列表   11:启动页展示动画图片列表
                            page.setNewsUrl(newsUrl);
                            page.setNewsImageName(newsImageName);
                            page.setNewsImage(newsImage);
                            page.setShowTimeLength(showTimeLength);
                            page.setNewsType(newsType);
                            pages.add(page);
                        }
                        String gifImage = "";
                        int gifShowTime = 0;
                        for (FPage page : pages) {
                            if ("11".equals(page.getNewsType())) {
                                String img = page.getNewsImage();
                                // For "a.gif;b.gif" only "a.gif" is kept.
                                String[] img_arr = img.split(";");
                                gifImage = img_arr[0];
                                gifShowTime = Integer.parseInt(page.getShowTimeLength());
                            } else if ("10".equals(page.getNewsType()) && !TextUtils.isEmpty(page.getNewsImage())) {
                                setPages(page.getNewsImage(), page.getShowTimeLength());
                            }
                        }
                        loadGif(gifImage, gifShowTime);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fades the view from opaque to clear over one second and back again without end, so it blinks
     * with a two-second period.
     */
    private void setFlickerAnimation(View iv) {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000);//闪烁时间间隔
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        iv.setAnimation(anim);
    }

    /**
     * Saves the start picture for the next launch. A download starts when no URL is saved, when
     * newsImage is empty, or when it differs from GIF_URL; a matching URL skips it. The file name
     * is the text after the last '/', e.g. "img/start.gif" gives "start.gif", and a string with no
     * '/' is used whole. On completion the URL, name, path + fileName (joined with no separator
     * added) and show length are stored, and loadGif() reads them on the next start.
     */
    private void loadGif(final String newsImage, final int showTimeLength) {
        final String gifUrl = (String) SharedPreferencesUtil.getParam(this, "GIF_URL", "");
        final String gifName = (String) SharedPreferencesUtil.getParam(this, "GIF_NAME", "");
        String mFileName = "";
        if (!TextUtils.isEmpty(newsImage)) {
            mFileName = newsImage.substring(newsImage.lastIndexOf("/") + 1);
        }
        if (TextUtils.isEmpty(gifUrl) || TextUtils.isEmpty(newsImage) || !gifUrl.equals(newsImage)) {
            new DownloadManager(this, mFileName, newsImage)
                    .downloadFile(new DownloadManager.DownloadListener() {
                        @Override
                        public void onDownloadFinish(String gifUrl, String fileName, String path) {
                            SharedPreferencesUtil.setParam(SplashActivity.this, "GIF_URL", gifUrl);
                            SharedPreferencesUtil.setParam(SplashActivity.this, "GIF_NAME", fileName);
                            SharedPreferencesUtil.setParam(SplashActivity.this, "GIF_PATH", path + fileName);
                            SharedPreferencesUtil.setParam(SplashActivity.this, "TIME", showTimeLength);
                            Log.e("onDownloadFinish:", "onDownloadFinish: " + SharedPreferencesUtil.getParam(SplashActivity.this, "GIF_PATH", ""));
                        }
                    });
        }
    }

    @Override
    public void onDownloadSuccess(String savePath, String apkName) {
        mSavePath = savePath;
        fileName = apkName;
        reqestPermission();
    }

    @Override
    public void onExitApp() {
        finish();
    }

    /**
     * Android 8.0 and later need the per-app unknown-sources grant. Without it the settings screen
     * opens, and onActivityResult with request 1000 retries installApk. Older versions install
     * straight away.
     */
    private void reqestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(mSavePath, fileName);//安装应用
            } else {
                //请求安装未知应用来源的权限
                startInstallPermissionSettingActivity(this);
            }
        } else {
            installApk(mSavePath, fileName);//安装应用
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        // The package: URI opens the settings page for this app only.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1000);
    }

    private void installApk(String savePath, String apkName) {
        if (!TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(apkName)) {
            File apkFile = new File(savePath, apkName);
            if (!apkFile.exists()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //7.0及以上
                uri = FileProvider.getUriForFile(this, "com.welmenia.zssicuan.provider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            Toast.makeText(this, "安装文件为空", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses a type-10 entry: an empty show length gives 3 seconds, and any other value is parsed
     * as seconds. URLs are split on ';', so "a.jpg;b.jpg" gives two pages. An empty image string
     * leaves adImgs unchanged.
     */
    private void setPages(String newsImage, String showTimeLenth) {
        if (TextUtils.isEmpty(showTimeLenth)) {
            time = 3;
        } else {
            time = Integer.parseInt(showTimeLenth);
        }
        if (!TextUtils.isEmpty(newsImage)) {
            adImgs = new ArrayList<>();
            String[] imgUrls = newsImage.split(";");
            for (String imgUrl : imgUrls) {
                adImgs.add(imgUrl);
            }
        }
    }

    @Override
    public int onOtherCallback(Message msg) {
        // CheckPermission reports the end of the version check with MSG_CHECK_FINISH. Only then
        // does a cold start fetch the ads, 200 ms later on the UI thread through skip_cv's message
        // queue. Other messages go to BaseActivity unchanged.
        if (msg != null && msg.what == CheckPermission.MSG_CHECK_FINISH)
        {
            skip_cv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (toMainObjSync) {
                        getAdPic();
                    }
                }
            }, 200);
        }
        return super.onOtherCallback(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (checkPermission != null)checkPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 110 belongs to CheckPermission's own flow. Request 1000 is the unknown-sources
        // screen, and only RESULT_OK retries the install.
        if (requestCode == 110){
            if (checkPermission != null)checkPermission.onActivityResult();
        }else if (resultCode == RESULT_OK && requestCode == 1000) {
            installApk(mSavePath, fileName);//安装应用
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets checkPermission save and restore its own state when the activity is recreated.
        if (checkPermission!= null)checkPermission.onSaveInstance();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (checkPermission!= null)checkPermission.onRestoreInstance();
    }

    /**
     * Logs the user out once after an upgrade. The app version from DeviceHelper is compared with
     * the stored versionTemp, which is 0 when absent. A larger value clears a logged-in user and
     * its cache, then stores the new version. Example: stored 40, current 41 logs out and stores
     * 41; on the next start 41 > 41 is false.
     */
    private void initUser() {
        UserManager.init(this);
        int oldVersion = SharedPreferencesUtil.getSharedPreferenceInstance(this).getInt("versionTemp", 0);
        int versionTemp = DeviceHelper.getInstance(this).getAppVersion();
        if (versionTemp > oldVersion) {
            if (UserManager.isLoginS()) {  //安装新版本后先注销
                UserManager.getInstance().setUser(this, null);
                UserManager.getInstance().delUserCache(SplashActivity.this);
            }
            SharedPreferencesUtil.setParams(this, "versionTemp", versionTemp);
        }
    }

    /**
     * Set once MainActivity or the ad detail page has been started, so toMain() does not start it
     * again.
     */
    boolean hasExit;
    private final String KEY_AD = "key_ad";
    /**
     * Read from the FROM_TAG extra in onCreate.
     */
    boolean isFromBackground = false;

    /**
     * Exit used by the countdown, the skip button and the guide. Over a backgrounded app it just
     * finishes, so the screen that was already open shows again. Otherwise it opens MainActivity
     * once (hasExit) and forwards any launch target.
     */
    private void toMain() {
        if (isFromBackground) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        if (hasExit) return;
        myCountDownTimer = null;
        Intent i = new Intent(this, MainActivity.class);
        if (getIntent().hasExtra("ex_type")) {
            putStartTarget(i);
        }
        startActivity(i);
        hasExit = true;
        finish();
        overridePendingTransition(0, 0);
    }

    private void setAdPic(List<Object> images) {
        if (images == null) return;
        // Exceptions thrown while building the banner are printed and swallowed, which leaves the
        // banner stage without pages.
        try {
            setBannerPic(images);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any pending countdown. Over a backgrounded app it is always one round of 2 at 750
     * ms: labels 2, 1, 0, with onCountDownFinish about 1.5 s after posting. Otherwise it runs
     * adCount rounds of showTime at 1 s. No new task is built in guide mode.
     */
    private synchronized void startCuntDown(int adCount, int showTime) {
        if (cuntDownRunable != null) handler.removeCallbacks(cuntDownRunable);
        if (!isFirstStart) {
            if (isFromBackground) {
                cuntDownRunable = new CuntDownTask(1, 2, 750);
            } else {
                cuntDownRunable = new CuntDownTask(adCount, showTime);
            }

        }
        handler.post(cuntDownRunable);
    }


    private synchronized void onCountDownFinish() {
        // Shared by the countdown end and the skip button; hasCallFinish lets only the first call
        // through.
        if (hasCallFinish) return;
        toMain();
        finish();
        hasCallFinish = true;
        overridePendingTransition(0, 0);
    }

    /**
     * 设置顶部图片
     */
    private void setBannerPic(List<Object> images) {

        // An empty or null list builds no pages and starts no countdown.
        if (images != null && images.size() > 0) {
            splash_images.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdInfoHolder();
                }
            }, images).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // In guide mode, only a tap on the last page ends the guide. START_KEY becomes false
            // and the current version code is stored, so initAdStart shows ads next time. In ad
            // mode the tapped position indexes imageList. A non-empty first news URL marks the ad
            // as clicked in Cache and opens the detail page on top of MainActivity, so Back
            // returns to the home screen; without a link only MainActivity opens.
            splash_images.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    if (isJump && isFirstStart) {
                        SharedPreferencesUtil.setParam(SplashActivity.this, START_KEY, false);
                        SharedPreferencesUtil.setParam(SplashActivity.this, APP_VERSION_KEY, VersionUtil.getVersionCode(SplashActivity.this));
                        toMain();
                    } else if (!isFirstStart && imageList != null && imageList.size() > 0) {
                        Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
                        Intent intent = null;
                        ImageUr imageUr = imageList.get(position);
                        if (imageUr != null && imageUr.getNewsUrlList() != null && imageUr.getNewsUrlList().size() > 0){
                            String newsUrl = imageUr.getNewsUrlList().get(0).getNewsUrl();
                            if (!TextUtils.isEmpty(newsUrl)){
                                Cache.getInstance().setStartAdClicked(true);
                                intent = new Intent(SplashActivity.this, NewesDetailActivity.class);
                                intent.putExtra("ex_url", newsUrl);
                            }
                        }
                        if (intent != null){
                            Intent[] intents = new Intent[]{mainIntent,intent};
                            startActivities(intents);
                        }else {
                            startActivity(mainIntent);
                        }
                        hasExit = true;
                        finish();
                    }
                }
            });
            splash_images.hideBottom(true);
            // One countdown round per picture. With 2 pictures and time 3 the label reads 3, 2, 1,
            // 0, 3, 2, 1, 0 one second apart, and the eighth tick, about 7 s in, calls
            // onCountDownFinish.
            adCount = images.size();
            startCuntDown(adCount, time);
            // Auto-turning runs only in ad mode and changes the picture every time seconds.
            if (splash_images != null && !splash_images.isTurning()) {
                if (!isFirstStart)
                    splash_images.startTurning(time * 1000);
            }
        }
    }

    /**
     * Banner-stage skip button: cancels myCountDownTimer if one is set, then leaves through
     * onCountDownFinish, whose guard stops a later countdown end from acting again.
     */
    private void onClickSkip(View v) {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        onCountDownFinish();
    }

    /**
     * On API levels above 22 (Android 6.0 and later), the whole list is requested with code 101 as
     * soon as one missing permission is found, so already granted entries are included in the
     * request.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_SETTINGS,

            };

            for(String str : permissions){
                if(checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED){
                    requestPermissions(permissions, 101);
                    return;
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (splash_images != null && splash_images.isTurning()) {
            splash_images.stopTurning();
        }

        if (cuntDownRunable != null) {
            handler.removeCallbacks(cuntDownRunable);
            cuntDownRunable = null;
        }
        super.onDestroy();
    }

    /**
     * Countdown posted on the main handler. Each run shows count in time_tv and decrements it.
     * After 0 it starts the next of adPos rounds with count reset to showTime, and after the last
     * round it calls onCountDownFinish. delay is the number of milliseconds between ticks.
     */
    private class CuntDownTask implements Runnable {
        private int adPos;
        private int showTime;
        private int count;
        private int delay;

        /**
         * Leaves adPos, count and delay at 0, so a run shows "0" and calls onCountDownFinish at
         * once.
         */
        public CuntDownTask(int showTime) {
            this.showTime = showTime;
        }

        public CuntDownTask(int adPos, int showTime) {
            Log.e("CuntDownTask", "adPos:" + adPos + " showTime:" + showTime);
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
            this.delay = 1000;
        }

        public CuntDownTask(int adPos, int showTime, int delay) {
            Log.e("CuntDownTask", "adPos:" + adPos + " showTime:" + showTime);
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
            this.delay = delay;
        }

        /**
         * Restarts the rounds and count from the given values without changing delay.
         */
        public void setCountDownInfo(int adPos, int showTime) {
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
        }

        @Override
        public void run() {
            time_tv.setText("" + count);
            count--;
            // count runs from showTime down to 0 inclusive, so each round shows showTime + 1
            // labels, e.g. 3, 2, 1, 0.
            if (count >= 0) {
                handler.postDelayed(this, delay);
            } else {
                adPos--;
                if (adPos <= 0) {
                    Log.e("CuntDownTask", "onCountDownFinish");
                    onCountDownFinish();
                } else {
                    // The next round restarts at showTime after one more delay.
                    count = showTime;
                    handler.postDelayed(this, delay);
                }
            }
        }
    }

}
