/*
 * Runs the startup version check: it fetches version info, compares it with the installed version
 * code, and then either offers an update or reports that the check is done. The report is
 * MSG_CHECK_FINISH, sent to the activity by finish(). A forced update instead ends in the
 * OnDownloadSuccess callbacks: onDownloadSuccess after the download, or onExitApp on refusal or on
 * a download error. The remaining lifecycle methods are empty.
 */
package com.welmenia.scfocus.ui.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.utils.update.DownloadManager;
import com.welmenia.scfocus.utils.VersionUtil;

/**
 * 启动时的版本检查：服务器上的版本较新时提示更新并下载安装包；检查结束（无需更新、稍后更新或开始后台下载）时
 * 给页面发消息 210
 */
public class CheckPermission {

    public static final int MSG_CHECK_FINISH = 210;
    public static final String VERSION_PATH = "sctv/version.json";

    private final BaseActivity activity;

    public CheckPermission(BaseActivity activity) {
        this.activity = activity;
    }

    public void updateVersion(final DownloadManager.OnDownloadSuccess onDownloadSuccess) {
        NetUtils.getNetAdapter().getVersion(activity.getOwnerName(), VERSION_PATH,
                new AbsNetCallBack<VersionInfo>(VersionInfo.class) {
                    @Override
                    public void onSuc(VersionInfo info) {
                        // Offers an update only when the server's versionCode is greater than the
                        // installed one and a download URL is given; a null result, an equal or
                        // older version, or an empty URL all just finish.
                        if (info != null && info.versionCode > VersionUtil.getVersionCode(activity)
                                && !TextUtils.isEmpty(info.downloadUrl)) {
                            showUpdate(info, onDownloadSuccess);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                        // A network failure also reports the check as finished, so it does not
                        // block startup.
                        finish();
                    }
                });
    }

    private void showUpdate(final VersionInfo info, final DownloadManager.OnDownloadSuccess onDownloadSuccess) {
        // The dialog is not cancelable, so the user must pick one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.versionName)
                .setMessage(info.updateInfo)
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The positive button does not call finish here; download decides whether
                        // startup goes on.
                        download(info, onDownloadSuccess);
                    }
                })
                .setNegativeButton(info.forceUpdate ? "退出" : "以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (info.forceUpdate) {
                            // Refusing a forced update goes to onExitApp and never sends the
                            // finish message.
                            onDownloadSuccess.onExitApp();
                        } else {
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * 强制更新时等下载完成，否则在后台下载并继续启动
     */
    private void download(final VersionInfo info, final DownloadManager.OnDownloadSuccess onDownloadSuccess) {
        // The file name is the last path segment, e.g. a URL ending in /app-2.apk gives app-2.apk;
        // a URL with no slash is used whole, because -1 + 1 is 0.
        final String apkName = info.downloadUrl.substring(info.downloadUrl.lastIndexOf('/') + 1);
        // Only forced updates get a blocking, non-cancelable progress dialog, and whether it
        // exists is what later code tests to tell the two modes apart.
        final ProgressDialog progress = info.forceUpdate
                ? ProgressDialog.show(activity, null, "正在下载新版本...", true, false) : null;
        new DownloadManager(activity, apkName, info.downloadUrl) {
            @Override
            protected void onError(Throwable ex) {
                super.onError(ex);
                // A failed forced download exits the app; a failed background download only runs
                // the superclass handling.
                if (progress != null) {
                    progress.dismiss();
                    onDownloadSuccess.onExitApp();
                }
            }
        }.downloadFile(new DownloadManager.DownloadListener() {
            @Override
            public void onDownloadFinish(String url, String fileName, String path) {
                if (progress != null) {
                    progress.dismiss();
                }
                // Runs in both modes, including after a background download that finishes once
                // startup has moved on.
                onDownloadSuccess.onDownloadSuccess(path, fileName);
            }
        });
        // For an optional update, startup resumes right away while the download runs.
        if (progress == null) {
            activity.toast("正在后台下载新版本");
            finish();
        }
    }

    private void finish() {
        activity.sendOtherMessage(MSG_CHECK_FINISH);
    }

    /**
     * 版本检查不需要另外的权限，页面的这些回调无事可做
     */
    public void onResume() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult() {
    }

    public void onSaveInstance() {
    }

    public void onRestoreInstance() {
    }

    static class VersionInfo {
        int versionCode;
        String versionName;
        String updateInfo;
        String downloadUrl;
        boolean forceUpdate;
    }
}
