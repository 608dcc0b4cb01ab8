/*
 * Builds Glide requests for server image paths. url turns a relative path into an absolute one,
 * and getGlid starts every request from it. The other methods add a placeholder and error image
 * matching the slot's ratio; some also disable transformation or center-crop. The get methods
 * return the builder for the caller to finish, while the load methods finish it into the given
 * ImageView themselves.
 */
package com.welmenia.scfocus.ui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Constances;

/**
 * 图片加载：服务器给出的相对地址放在图片主机下，各比例有各自的默认图
 */
public class GlideUtil {

    public static String url(String path) {
        // null and full http or https addresses pass through unchanged.
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return path;
        // A leading slash is dropped before appending, so "/a.jpg" and "a.jpg" give the same
        // address.
        return Constances.host("images.example") + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static DrawableRequestBuilder<String> getGlid(Context context, String path) {
        return Glide.with(context).load(url(path));
    }

    /**
     * 会变化的图片（如头像）：dynamic 时不用内存缓存
     */
    public static DrawableRequestBuilder<String> getDynamicGlid(Context context, String path, boolean dynamic) {
        // Passing false keeps normal memory caching.
        return getGlid(context, path).skipMemoryCache(dynamic);
    }

    public static DrawableRequestBuilder<String> getGlideWithSmall169Def(Context context, String path) {
        return getGlid(context, path).placeholder(R.mipmap.icon_def_16_9_s).error(R.mipmap.icon_def_16_9_s);
    }

    public static DrawableRequestBuilder<String> getGlideWithMid169DefNoFit(Context context, String path) {
        // dontTransform skips Glide's transformations, including the fit or crop it would
        // otherwise derive from the ImageView's scale type.
        return getGlid(context, path).placeholder(R.mipmap.icon_def_16_9).error(R.mipmap.icon_def_16_9).dontTransform();
    }

    public static DrawableRequestBuilder<String> getGlideWith34DefNormal(Context context, String path) {
        return getGlid(context, path).placeholder(R.mipmap.icon_def_3_4).error(R.mipmap.icon_def_3_4);
    }

    public static DrawableRequestBuilder<String> getGlideWith11DefNoFit(Context context, String path) {
        return getGlid(context, path).placeholder(R.mipmap.icon_def_1_1).error(R.mipmap.icon_def_1_1).dontTransform();
    }

    public static DrawableRequestBuilder<String> getGlideWithAvatorDef(Context context, String path) {
        return getGlid(context, path).placeholder(R.mipmap.icon_circle_avatar).error(R.mipmap.icon_circle_avatar);
    }

    public static void loadImgWith11Def(Context context, String path, ImageView view) {
        getGlid(context, path).placeholder(R.mipmap.icon_def_1_1).error(R.mipmap.icon_def_1_1).centerCrop().into(view);
    }

    public static void loadImgWith11DefTopImg(Context context, String path, ImageView view) {
        // Unlike loadImgWith11Def there is no centerCrop, so the ImageView's own scale type
        // decides the fit.
        getGlid(context, path).placeholder(R.mipmap.icon_def_1_1).error(R.mipmap.icon_def_1_1).into(view);
    }

    public static void loadImgLarge169Def(Context context, String path, ImageView view) {
        getGlid(context, path).placeholder(R.mipmap.icon_def_16_9).error(R.mipmap.icon_def_16_9).centerCrop().into(view);
    }
}
