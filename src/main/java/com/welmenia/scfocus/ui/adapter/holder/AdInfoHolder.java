/*
 * Banner page holder for ConvenientBanner: createView builds and keeps one centre-cropped
 * ImageView, and updateUI, which must run after it, fills that view.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * 启动页的一页：引导图（图片资源 id）或广告图（地址）
 */
public class AdInfoHolder implements Holder<Object> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, Object data) {
        // An Integer is treated as a drawable resource id; any other value goes to Glide as a
        // string, so null becomes the text "null".
        if (data instanceof Integer) {
            imageView.setImageResource((Integer) data);
        } else {
            Glide.with(context).load(String.valueOf(data)).into(imageView);
        }
    }
}
