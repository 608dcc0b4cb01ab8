/*
 * Base dialog fragment that reports the user's choice to an optional ICallBack as a Message, with
 * the choice code in what and a payload in obj.
 */
package com.ruihang.generalibrary.ui.dialog;

import android.os.Message;
import android.support.v4.app.DialogFragment;

/**
 * 对话框基类：选择结果以 Message 交给 ICallBack
 */
public class BaseDialogFragment extends DialogFragment {

    protected ICallBack callBack;

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 把 what 交给回调
     */
    protected void sendCallBack(int what, Object obj) {
        // With no callback the result is dropped. The Message has no target Handler; it only
        // carries the values to onCallBackMsg.
        if (callBack != null) {
            callBack.onCallBackMsg(this, Message.obtain(null, what, obj));
        }
    }

    public interface ICallBack {
        void onCallBackMsg(BaseDialogFragment fragment, Message msg);
    }
}
