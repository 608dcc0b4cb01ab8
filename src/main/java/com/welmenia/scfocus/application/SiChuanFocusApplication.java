/*
 * Sets up the app process once at start: it initializes crash reporting, sharing, logging, HTTP,
 * the web-view core, speech and analytics libraries, then tracks how many activities are visible
 * so it can log a user event each time the whole app enters or leaves the foreground. The
 * started-activity counter is shared by two lifecycle callbacks and stays correct only while each
 * start is matched by one stop. It also forces the default configuration on every resource lookup
 * and hands out a lazily cached data-version manager.
 */
package com.welmenia.scfocus.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.ego.shadow.Shadow;
import com.gridsum.tracker.GridsumWebDissector;
import com.iflytek.cloud.SpeechUtility;
import com.jiongbull.jlog.JLog;
import com.mob.MobSDK;
import com.ruihang.generalibrary.utils.DatasVersionManager;
import com.ruihang.generalibrary.utils.GeneraLifeObser;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.ui.activities.MainActivity;
import com.welmenia.scfocus.ui.utils.SkipUtil;
import com.welmenia.scfocus.ui.utils.UIUtils;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 自定义Application
 */

public class SiChuanFocusApplication extends MultiDexApplication {

    public static List<Integer> notificationList = new ArrayList<>();
    /**
     * Number of activities currently between onActivityStarted and onActivityStopped; 0 means no
     * activity of the app is visible.
     */
    public int count = 0;
    private long backTime = 0;
    /**
     * Three minutes in milliseconds: 3 * 60 * 1000 = 180000.
     */
    private long disTime = 3 * 60 * 1000;//切出3分钟

    @Override
    public void onCreate() {
        super.onCreate();
        GeneraLifeObser.getInstance().changeLifeState("SiChuanFocusApplication", 2);

        UIUtils.initDisplayMetrics(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        MobSDK.init(getApplicationContext(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        try {
            // The debuggable bit in the application flags decides whether the video player's debug
            // output is on and whether Constances.IS_TESTING is set to true; in a non-debuggable
            // build IS_TESTING keeps whatever value it already holds.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                Debuger.enable();
                Constances.IS_TESTING = true;
            } else {
                Debuger.disable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JLog.init();


        x.Ext.init(this);
        x.Ext.setDebug(true);


        // Both callbacks of the web-view core pre-init are empty, so initialization runs without
        // the app reacting to its completion.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);

        //添加语音
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.voice_id));

        //添加数据统计
        GridsumWebDissector.getInstance().setApplication(this);


        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                //启动前添加用户行为
                if (count == 0) {
                    SkipUtil.skipToAddUserOperate(SiChuanFocusApplication.this
                            , "SiChuanFocusApplication", 22,
                            0, "进入前台", "", "");
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                count--;
                // Reaching zero means the last visible activity has stopped, so the background
                // event (code 23, against 22 for the foreground) is logged and the moment is
                // stored in backTime.
                if (count == 0) {
                    SkipUtil.skipToAddUserOperate(SiChuanFocusApplication.this
                            , "SiChuanFocusApplication", 23,
                            0, "退到后台", "", "");
                    backTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        Shadow.init(this, "YOUR_SHADOW_APP_ID", MainActivity.class);
    }

    /**
     * 每次都重置为默认配置，使系统字体缩放等设置不生效
     */
    @Override
    public Resources getResources() {
        // This runs on every call, so a changed system setting such as a larger font scale is
        // overwritten with defaults before the resources are returned; the Resources object from
        // the superclass is itself updated.
        Resources resources = super.getResources();
        final Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    private DatasVersionManager datasVersionManager;

    /**
     * The first call caches DatasVersionManager.getInstance() and later calls return that cached
     * reference; synchronized keeps two threads from both seeing null at once.
     */
    public synchronized DatasVersionManager getDatasVersionManager() {

        if (datasVersionManager == null) {
            datasVersionManager = DatasVersionManager.getInstance();
        }

        return datasVersionManager;
    }


    //返回当前进程的名称，找不到时返回null
    private String process(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = manager.getRunningAppProcesses();
        if (null == runningAppProcessInfos) {
            return null;
        }

        // Entries are matched on this process's pid; an entry with the right pid but a null name
        // is skipped, so the method then falls through to null.
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfos) {
            if (appProcessInfo.pid == android.os.Process.myPid()) {
                if (appProcessInfo.processName != null) {
                    return appProcessInfo.processName;
                }
            }
        }
        return null;
    }
}
