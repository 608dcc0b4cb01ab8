/*
 * Collects runtime permissions for one activity, asks for those not yet granted and interprets the
 * answer. The caller adds permissions and calls checkAndRequestPermissions. On false it waits for
 * the activity's permission result with REQUEST_CODE and passes the grant array to
 * recheckPermissions. recheckPermissions shows the explanation dialog and notifies the listener at
 * the first refusal.
 */
package com.welmenia.scfocus.ui.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：缺少的权限以请求码 1000 申请，结果交给 recheckPermissions
 */
public class PermissionUtils {

    public static final int REQUEST_CODE = 1000;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private PermissionListener permissionListener;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public void addPermission(String permission) {
        // Duplicates are kept and checked again on every call.
        permissions.add(permission);
    }

    public void setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * 全部已授予时返回 true，否则申请缺少的权限并返回 false
     */
    public boolean checkAndRequestPermissions() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Only the missing permissions are requested; the answer arrives later through the
        // activity.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    /**
     * 申请结果：全部授予返回 true；有拒绝的则说明用途并告知监听者
     */
    public boolean recheckPermissions(int[] grantResults, String explanation) {
        // An empty array contains no refusal and returns true.
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(activity).setMessage(explanation).setPositiveButton("确定", null).show();
                // The listener is optional; the dialog shows either way.
                if (permissionListener != null) {
                    permissionListener.onUserRefusesPermissions();
                }
                return false;
            }
        }
        return true;
    }

    public interface PermissionListener {
        void onUserRefusesPermissions();
    }
}
