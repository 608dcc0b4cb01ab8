/*
 * Shows a list of ImageUr entries as image cells and opens the picture library's external preview
 * when one is tapped. The list reference is kept as given. Each click builds a LocalMedia list
 * from all entries, so the preview pages through every image, starting at the tapped one.
 */
package com.welmenia.scfocus.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.beans.ImageUr;
import com.welmenia.scfocus.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 三列的图片格子，点图片从该张起预览全部
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicHolder> {

    private final Context context;
    private List<ImageUr> datas;

    public PicAdapter(Context context, List<ImageUr> datas) {
        this.context = context;
        // Held by reference and may be null; getItemCount treats null as empty.
        this.datas = datas;
    }

    public void setData(List<ImageUr> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final PicHolder holder, int position) {
        GlideUtil.loadImgWith11Def(context, datas.get(position).getImageUrl(), holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview list is rebuilt at click time, so it reflects datas as it is now,
                // not as it was at bind.
                ArrayList<LocalMedia> medias = new ArrayList<>();
                for (ImageUr image : datas) {
                    // Preview entries take their URLs through GlideUtil.url, while the cell loads
                    // the raw value; the empty string and "image" fill LocalMedia's other two
                    // fields.
                    medias.add(new LocalMedia(GlideUtil.url(image.getImageUrl()), "", "image"));
                }
                // getAdapterPosition is read at click time instead of using the bound position, so
                // the preview opens at the cell's current index even after items shift.
                context.startActivity(new Intent(context, PictureExternalPreviewActivity.class)
                        .putExtra("type", 1).putExtra("previewSelectList", medias)
                        .putExtra("position", holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no cells.
        return datas == null ? 0 : datas.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {

        final ImageView img;

        PicHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_pic_img);
        }
    }
}
