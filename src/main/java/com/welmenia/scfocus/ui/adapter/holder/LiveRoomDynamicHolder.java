/*
 * Binds one live-room dynamic to a timeline row and routes taps on its media. setData keeps the
 * item, then chooses a single large image (when there is one picture, or any item with a video) or
 * a grid of up to nine thumbnails in three rows. The click methods use the kept item: the single
 * view plays the video or previews image 0, and each grid row maps the tapped thumbnail to its
 * image index before opening the external preview.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.beans.ImageUr;
import com.welmenia.scfocus.beans.LiveRoomDynamic;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 直播间的一条图文动态：时间轴、文字，一张大图或最多九宫格，有视频时点播放
 */
public class LiveRoomDynamicHolder extends BaseRecylerHolder<LiveRoomDynamic> {

    protected CustomFontTextView time;
    protected CustomFontTextView content;
    protected View up;
    protected View top;
    protected View bottom;
    protected ViewGroup imgListLay;
    protected ViewGroup imgLay;
    protected ViewGroup imgLay1;
    protected ViewGroup imgLay2;
    protected ImageView playBtn;
    protected ImageView img1;
    protected ImageView img2;
    protected ImageView img3;
    protected ImageView img4;
    protected ImageView img5;
    protected ImageView img6;
    protected ImageView img7;
    protected ImageView img8;
    protected ImageView img9;
    protected ImageView ivSingle;

    /**
     * setData sets this and the click methods read it, so they depend on a bind having happened
     * first.
     */
    private LiveRoomDynamic data;

    public LiveRoomDynamicHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveRoomDynamic data) {
        this.data = data;
        // The first row hides the upper timeline segment, so the line starts at the first entry.
        up.setVisibility(getAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        time.setText(DateUtils.formatDate(DateUtils.getDataDate(data), "HH:mm"));
        content.setText(data.getContent());
        // A null image list is treated as empty.
        List<ImageUr> images = data.getImages() == null ? new ArrayList<ImageUr>() : data.getImages();
        // A video forces the single layout even when there are several images, and only the first
        // image is shown.
        boolean single = images.size() == 1 || !TextUtils.isEmpty(data.getVideo());
        ivSingle.setVisibility(single ? View.VISIBLE : View.GONE);
        playBtn.setVisibility(TextUtils.isEmpty(data.getVideo()) ? View.GONE : View.VISIBLE);
        imgListLay.setVisibility(!single && images.size() > 1 ? View.VISIBLE : View.GONE);
        if (single) {
            // A video with no images passes a null URL to GlideUtil.
            GlideUtil.loadImgLarge169Def(context, images.isEmpty() ? null : images.get(0).getImageUrl(), ivSingle);
            return;
        }
        ImageView[] views = {img1, img2, img3, img4, img5, img6, img7, img8, img9};
        for (int i = 0; i < views.length; i++) {
            // Slots past the image count become INVISIBLE rather than GONE, so they keep their
            // space and the remaining thumbnails stay in grid position.
            views[i].setVisibility(i < images.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < images.size()) {
                GlideUtil.loadImgWith11Def(context, images.get(i).getImageUrl(), views[i]);
            }
        }
        // Rows open in steps of three: with 5 images the first two rows show, the second holding
        // img4 and img5 plus an invisible img6, and the third row is gone.
        imgLay.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);
        imgLay1.setVisibility(images.size() > 3 ? View.VISIBLE : View.GONE);
        imgLay2.setVisibility(images.size() > 6 ? View.VISIBLE : View.GONE);
    }

    public void playCLick(View view) {
        context.startActivity(SkipUtil.videoPlayIntent(context, UrlUtils.linkUrls(Constances.host("video.example"), data.getVideo()),
                0, getAdapterPosition(), null));
    }

    public void imgClick1(View view) {
        // Each row method passes the index of its first image along with its three views.
        preview(view, 0, img1, img2, img3);
    }

    public void imgClick2(View view) {
        preview(view, 3, img4, img5, img6);
    }

    public void imgClick3(View view) {
        preview(view, 6, img7, img8, img9);
    }

    public void singleClick(View view) {
        if (TextUtils.isEmpty(data.getVideo())) {
            preview(0);
        } else {
            playCLick(view);
        }
    }

    /**
     * Finds the tapped view in the row and previews first plus its offset, e.g. img5 in the second
     * row gives 3 + 1 = 4; an unmatched view falls back to first.
     */
    private void preview(View view, int first, ImageView... row) {
        for (int i = 0; i < row.length; i++) {
            if (row[i] == view) {
                preview(first + i);
                return;
            }
        }
        preview(first);
    }

    private void preview(int position) {
        // A position past the image list, or a null list, returns without opening anything.
        if (data.getImages() == null || position >= data.getImages().size()) {
            return;
        }
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (ImageUr image : data.getImages()) {
            // The preview receives every image, and position marks where it opens.
            medias.add(new LocalMedia(GlideUtil.url(image.getImageUrl()), "", "image"));
        }
        context.startActivity(new Intent(context, PictureExternalPreviewActivity.class).putExtra("type", 1)
                .putExtra("previewSelectList", medias).putExtra("position", position));
    }
}
