/*
 * Offers photo or video capture and reports the choice as a number through sendCallBack.
 */
package com.welmenia.scfocus.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;

/**
 * 拍摄：1 拍照，2 录像
 */
public class ShotChoiceDiaFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍照", "录像"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Adds 1 to the item index, so "录像" at index 1 sends 2 and "拍照" sends 1.
                        sendCallBack(which + 1, null);
                    }
                }).create();
    }
}
