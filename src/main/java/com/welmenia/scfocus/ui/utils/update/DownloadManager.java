/*
 * Downloads one url with xUtils into the app's external files directory, or the internal files
 * directory when that is unavailable, under the given file name. Success goes to the
 * DownloadListener passed to downloadFile, with the url, name and directory path. Failure goes to
 * onError, which subclasses may override and which by default logs and shows a toast.
 */
package com.welmenia.scfocus.ui.utils.update;

import android.content.Context;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 把 url 的文件下载到应用的文件目录
 */
public class DownloadManager {

    public interface OnDownloadSuccess {

        void onDownloadSuccess(String savePath, String apkName);

        void onExitApp();
    }

    public interface DownloadListener {

        void onDownloadFinish(String url, String fileName, String path);
    }

    private final Context context;
    private final String fileName;
    private final String url;

    public DownloadManager(Context context, String fileName, String url) {
        // The application context is kept, so no activity is held while the download runs.
        this.context = context.getApplicationContext();
        this.fileName = fileName;
        this.url = url;
    }

    public void downloadFile(final DownloadListener listener) {
        File dir = context.getExternalFilesDir(null);
        // The path ends with a slash, so path plus fileName is the full file location, and the
        // same directory path is handed to the listener.
        final String path = (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + "/";
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(path + fileName);
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // listener must not be null.
                listener.onDownloadFinish(url, fileName, path);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DownloadManager.this.onError(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    protected void onError(Throwable ex) {
        JLog.e("DownloadManager", "download failed: " + url);
        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
    }
}
