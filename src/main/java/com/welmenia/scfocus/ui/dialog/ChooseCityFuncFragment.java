/*
 * Builds a two-button AlertDialog from fields set beforehand and adds an optional checkbox whose
 * state goes with each button's callback.
 */
package com.welmenia.scfocus.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;

/**
 * 询问对话框：取消回调 101，确定回调 202，obj 为“不再提示”是否勾选
 */
public class ChooseCityFuncFragment extends BaseDialogFragment {

    private String title;
    private String text;
    private String cancelText = "取消";
    private String okText = "切换";
    /**
     * setDialogNotShowRemind clears this to hide the box; a hidden box cannot be ticked, so every
     * callback then carries false.
     */
    private boolean showRemind = true;

    /**
     * The setters only store values, and onCreateDialog reads them, so call the setters before the
     * dialog is shown.
     */
    public void setDialogText(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public void setDialogBtnText(String cancelText, String okText) {
        this.cancelText = cancelText;
        this.okText = okText;
    }

    public void setDialogNotShowRemind() {
        showRemind = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new box is created each time the dialog is built, so its ticked state does not carry
        // over from an earlier showing.
        final CheckBox remind = new CheckBox(getContext());
        remind.setText("不再提示");
        remind.setVisibility(showRemind ? View.VISIBLE : View.GONE);
        return new AlertDialog.Builder(getContext()).setTitle(title).setMessage(text).setView(remind)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the tick state as it is at the moment of the tap.
                        sendCallBack(101, remind.isChecked());
                    }
                })
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendCallBack(202, remind.isChecked());
                    }
                }).create();
    }
}
