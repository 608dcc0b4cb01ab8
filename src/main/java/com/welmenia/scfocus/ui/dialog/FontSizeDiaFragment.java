package com.welmenia.scfocus.ui.dialog;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;

/**
 * 字体大小选择对话框
 */
public class FontSizeDiaFragment extends BaseDialogFragment {
}
