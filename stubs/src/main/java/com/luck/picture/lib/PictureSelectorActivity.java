/* Stand-in for PictureSelector's picker screen (the served releases are AndroidX and differ from these calls): it
   picks at once the files that the system property "picture.selector.paths" lists (comma-separated; the kind comes
   from the extension), keeping those of the kind asked for, after the media already selected and up to the maximum,
   and answers RESULT_OK with them; with no file listed it answers RESULT_CANCELED. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    public static final String PATHS_PROPERTY = "picture.selector.paths";
    static final String EX_MIME_TYPE = "mime_type";
    static final String EX_MAX = "max_select";
    static final String EX_CAMERA = "camera";
    static final String EX_SELECTED = "selected";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String paths = System.getProperty(PATHS_PROPERTY, "");
        int mimeType = getIntent().getIntExtra(EX_MIME_TYPE, PictureMimeType.ofAll());
        int max = getIntent().getIntExtra(EX_MAX, Integer.MAX_VALUE);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        ArrayList<LocalMedia> selected = (ArrayList<LocalMedia>) getIntent().getSerializableExtra(EX_SELECTED);
        if (selected != null && !getIntent().getBooleanExtra(EX_CAMERA, false)) picked.addAll(selected);
        int before = picked.size();
        for (String path : paths.split(",")) {
            path = path.trim();
            if (TextUtils.isEmpty(path) || picked.size() >= max || contains(picked, path)) continue;
            LocalMedia media = fromPath(path);
            if (mimeType == PictureMimeType.ofAll() || PictureMimeType.isPictureType(media.getPictureType()) == mimeType) {
                picked.add(media);
            }
        }
        if (picked.size() > before) {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static boolean contains(ArrayList<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (path.equals(media.getPath())) return true;
        }
        return false;
    }

    private static LocalMedia fromPath(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        if (ext.matches("mp4|3gp|mkv|mov|avi|webm")) return new LocalMedia(path, "video/mp4", 0, 0);
        if (ext.matches("mp3|amr|aac|m4a|wav|ogg")) return new LocalMedia(path, "audio/mpeg", 0, 0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        String type = ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif" : "image/jpeg";
        return new LocalMedia(path, type, Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0));
    }
}
