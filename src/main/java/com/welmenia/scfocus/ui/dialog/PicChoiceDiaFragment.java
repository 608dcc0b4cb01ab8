/*
 * Offers capture or picking from the gallery and reports the choice through sendCallBack.
 * isShowing lets callers check whether the dialog is on screen.
 */
package com.welmenia.scfocus.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;

/**
 * 添加图片或视频：1 拍摄，2 从相册选择
 */
public class PicChoiceDiaFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍摄", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Turns item index 0 or 1 into 1 or 2, so choosing "从相册选择" sends 2.
                        sendCallBack(which + 1, null);
                    }
                }).create();
    }

    public boolean isShowing() {
        // False before the dialog has been created, and also while it is not on screen.
        return getDialog() != null && getDialog().isShowing();
    }
}
