/*
 * Lists five incident report types read from string resources and sends the chosen type through
 * sendCallBack.
 */
package com.welmenia.scfocus.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.welmenia.scfocus.R;

/**
 * 爆料类型的选择，回调的 what 为类型 1 到 5
 */
public class RebllionDiaFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The position in this array decides the number sent, so reordering the entries changes
        // what callers receive.
        String[] types = {getString(R.string.rebllion_type_one), getString(R.string.rebllion_type_two),
                getString(R.string.rebllion_type_three), getString(R.string.rebllion_type_four),
                getString(R.string.rebllion_type_five)};
        return new AlertDialog.Builder(getActivity())
                .setItems(types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Turns index 0 to 4 into type 1 to 5, so tapping the third entry sends 3.
                        sendCallBack(which + 1, null);
                    }
                }).create();
    }
}
