/*
 * Starts PictureSelector flows from an activity or fragment: gallery picking of images and videos
 * up to nine items, a camera photo, or a camera video. Every flow uses CHOOSE_REQUEST, so the
 * result handler cannot tell them apart by request code and must read the returned media.
 */
package com.welmenia.scfocus.ui.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 选图、拍照、录像，结果以请求码 188 回到调用的页面
 */
public class PictureUtils {

    private static final int MAX = 9;

    public static void choicePic(Activity activity, int themeId, List<LocalMedia> selected) {
        // The activity and fragment overloads differ only in which component receives the result.
        choicePic(PictureSelector.create(activity), themeId, selected);
    }

    public static void choicePic(Fragment fragment, int themeId, List<LocalMedia> selected) {
        choicePic(PictureSelector.create(fragment), themeId, selected);
    }

    private static void choicePic(PictureSelector selector, int themeId, List<LocalMedia> selected) {
        // selected marks the items already chosen, so the gallery opens with them ticked; themeId
        // is a style resource.
        selector.openGallery(PictureMimeType.ofAll()).theme(themeId).maxSelectNum(MAX).selectionMedia(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void choicePhoto(Activity activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void choicePhoto(Fragment fragment) {
        PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void choiceVideo(Activity activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void choiceVideo(Fragment fragment) {
        PictureSelector.create(fragment).openCamera(PictureMimeType.ofVideo()).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
