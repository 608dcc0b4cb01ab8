/*
 * Base for tab fragments. It provides owner naming, plus toasts and a progress dialog that are
 * skipped when there is no context or activity. It also adds back-key and player hooks that
 * default to false.
 */
package com.welmenia.scfocus.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * 各标签页的基类
 */
public class BaseFragment extends Fragment {

    /**
     * 首页栏目给出的投稿地址
     */
    private static String rebllionUrl;

    private ProgressDialog progressDialog;

    public static void setRebllionUrl(String url) {
        // Static, so the address is shared by every fragment and lasts for the whole process.
        rebllionUrl = url;
    }

    public String getOwnerName() {
        // Same naming as BaseActivity: the simple class name.
        return getClass().getSimpleName();
    }

    public void toast(int resId) {
        // A detached fragment has no context, so the toast is dropped instead of failing in
        // getString.
        if (getContext() != null) {
            toast(getString(resId));
        }
    }

    public void toast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgress(String message) {
        // No dialog is created or shown without a live activity that is not finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        // Unlike BaseActivity, cancelability is left at the dialog's default.
        progressDialog.show();
    }

    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 返回键先交给当前标签页，返回 true 表示已处理
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean hasShowPlayer() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Dismissed along with the view so it does not stay on screen after the tab is gone.
        closeProgress();
        super.onDestroyView();
    }
}
