/*
 * Shows the service phone number with cancel and call buttons. The call button sends WHAT_CALL
 * through sendCallBack, but only for the type given by setType before the dialog is shown.
 */
package com.welmenia.scfocus.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.welmenia.scfocus.R;

/**
 * 提示对话框；type 1：客服电话，确认时回调 what 505
 */
public class ShowDiaFragment extends BaseDialogFragment {

    public static final int WHAT_CALL = 505;

    /**
     * Defaults to 0. In that case the call button closes the dialog and sends no callback.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("客服电话")
                .setMessage(getString(R.string.mine_telephone_number))
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any type other than 1 sends nothing, and the button still closes the
                        // dialog.
                        if (type == 1) {
                            sendCallBack(WHAT_CALL, null);
                        }
                    }
                })
                .create();
    }
}
