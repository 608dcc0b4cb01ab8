/*
 * Asks the user to confirm reporting a post. The report button passes the stored position and no
 * extra data to the inherited sendCallBack, and the cancel button only closes the dialog.
 */
package com.welmenia.scfocus.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;

/**
 * 举报确认，确定后把所设的位置交给回调（msg.what）
 */
public class ConfirmFragment extends BaseDialogFragment {

    /**
     * Defaults to 0, so call setPosition before the dialog is shown or the callback carries 0.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定举报这条投稿吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("举报", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads position when the button is pressed, so a setPosition call made
                        // after showing but before the press still applies.
                        sendCallBack(position, null);
                    }
                }).create();
    }
}
