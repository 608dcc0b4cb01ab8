/* Stand-in for PictureSelector's PictureSelectionModel (the served releases are AndroidX and differ from these
   calls): collects the picker's options and starts PictureSelectorActivity for the result. */
package com.luck.picture.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EX_MIME_TYPE, mimeType)
                .putExtra(PictureSelectorActivity.EX_MAX, camera ? 1 : Integer.MAX_VALUE)
                .putExtra(PictureSelectorActivity.EX_CAMERA, camera);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra(PictureSelectorActivity.EX_MAX, maxSelectNum);
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        if (selected != null) intent.putExtra(PictureSelectorActivity.EX_SELECTED, new ArrayList<>(selected));
        return this;
    }

    public void forResult(int requestCode) {
        Fragment fragment = selector.fragment;
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }
}
