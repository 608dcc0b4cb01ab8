/*
 * Glide target for a CustomEXImageView that, when mxW is positive, resizes the view to the loaded
 * image's aspect ratio before showing it.
 */
package com.welmenia.scfocus.ui.utils;

import android.view.ViewGroup;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;

/**
 * 单张图片：按图片比例显示，宽不超过 setMxW 给的宽度
 */
public class ItemImagTarget extends GlideDrawableImageViewTarget {

    private int mxW;
    private String tag;

    public ItemImagTarget(CustomEXImageView view) {
        super(view);
    }

    public void setMxW(int mxW) {
        this.mxW = mxW;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        int w = resource.getIntrinsicWidth();
        int h = resource.getIntrinsicHeight();
        // Images with a non-positive intrinsic size keep the current layout, which also avoids
        // dividing by zero.
        if (mxW > 0 && w > 0 && h > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Width is capped, never enlarged: with mxW 600, a 1200x800 image gives 600x400, and a
            // 300x200 image stays 300x200.
            lp.width = Math.min(w, mxW);
            lp.height = lp.width * h / w;
            view.setLayoutParams(lp);
        }
        super.onResourceReady(resource, animation);
    }
}
