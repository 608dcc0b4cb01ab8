/*
 * Binds one disclosure item (FRebellion) to a list row: user header, topic and text, location, a
 * note badge, up to two comment previews, like and comment counts, and a media area. The media
 * area shows a video cover, one sized image, a 2x2 grid of four images, or a three-column grid for
 * any other image count. setData stores the item and its image list in fields, and the click
 * handlers read them later to open the detail screen or an image preview. Report, like, comment
 * and play clicks are not handled here; they are forwarded to internalClick with the row's adapter
 * position.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.beans.FComment;
import com.welmenia.scfocus.beans.FRebellion;
import com.welmenia.scfocus.beans.ImageUr;
import com.welmenia.scfocus.ui.activities.BaoCommentDetailActivity;
import com.welmenia.scfocus.ui.adapter.PicAdapter;
import com.welmenia.scfocus.ui.utils.GlideCircleTransform;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RebllionPicHolder extends BaseRebllionHolder {



    /**
     * Wraps oneImg so single-image loads can be sized. It gets its maximum width from singleGlobal
     * and its tag from setData.
     */
    private ItemImagTarget imgTarget;


    @BindView(R.id.item_rebllion_pic_title)
    protected CustomFontTextView content;
    @BindView(R.id.item_rebllion_pic_address)
    protected CustomFontTextView address;
    /**
     * Created on the first grid bind and reused afterwards through setData, so recycled rows keep
     * one adapter instance.
     */
    private PicAdapter adapter;
    /**
     * Image list of the last bound item, read by imgClick to build the preview list. It is
     * assigned only when the bound item has no video URL.
     */
    private List<ImageUr> contentImage;

    @BindView(R.id.item_rebllion_pic_list)
    protected RecyclerView pic_list;

    private GridLayoutManager manager;

    @BindView(R.id.item_rebllion_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_rebllion_username)
    protected CustomFontTextView userName;
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;
    @BindView(R.id.item_rebllion_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_rebllion_type)
    protected CustomFontTextView type;
    @BindView(R.id.item_rebllion_coverImg)
    protected CustomEXImageView oneImg;
    @BindView(R.id.item_rebllion_pic_fl)
    protected ViewGroup video_rl;//视频的容器
    @BindView(R.id.item_rebllion_video_img)
    protected ImageView video_img;//视频的封面页
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    @BindView(R.id.item_rebllion_video_play)
    protected ImageView play;

    @BindView(R.id.item_rebllion_pic_ll_four)
    protected ViewGroup four_ll;//四张图片的容器

    @BindView(R.id.tv_comments_type)
    protected CustomFontTextView tv_comments_type;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tv_anchor_comment;
    @BindView(R.id.tv_anchor_up)
    public CustomFontTextView tv_anchor_up;
    @BindView(R.id.tv_report)
    protected CustomFontTextView tv_report;


    @BindView(R.id.item_rebllion_pic_img1)
    protected CustomEXImageView img1;
    @BindView(R.id.item_rebllion_pic_img2)
    protected CustomEXImageView img2;
    @BindView(R.id.item_rebllion_pic_img3)
    protected CustomEXImageView img3;
    @BindView(R.id.item_rebllion_pic_img4)
    protected CustomEXImageView img4;
    @BindView(R.id.item_rebllion_pic_img5)
    protected CustomEXImageView img5;
    @BindView(R.id.item_rebllion_pic_img6)
    protected CustomEXImageView img6;


    /**
     * Item of the last bind. It is passed whole to the detail screen and read for the like state
     * and by onlyImgClick.
     */
    private FRebellion fRebellion;

    public RebllionPicHolder(Context context, View itemView) {
        super(context, itemView);
        // oneImg is read here, so the bound views must already exist when the super constructor
        // returns.
        this.imgTarget = new ItemImagTarget(oneImg);
        // The width of singleTemp is unknown until layout, so a global layout listener waits for
        // the first pass that gives a nonzero width.
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(singleGlobal);
        //设置CardItemView的点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the whole item, comment type 4, and the row's
                // current adapter position under "do_up_pos".
                Intent intent = new Intent(context, BaoCommentDetailActivity.class);
                intent.putExtra("ex_data", fRebellion);
                intent.putExtra("ex_comment_type", 4);
                intent.putExtra("do_up_pos", getAdapterPosition());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    protected void initInject() {
        // Binds every @BindView field and @OnClick handler in this class to the row view. None of
        // the views can be used until this has run.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FRebellion data) {
        // Stored before anything else so that the click handlers and the like-state check below
        // see the current item.
        this.fRebellion = data;
        super.setData(data);
        // The video cover takes the full display width at 16:9. For example, a width of 1080 gives
        // a height of 1080 * 9 / 16 = 607, because integer division drops the .5. The cast
        // requires video_img's layout params to be FrameLayout params.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) video_img.getLayoutParams();
        linearParams.height = width * 9 / 16;
        linearParams.width = width;
        video_img.setLayoutParams(linearParams);
        userName.setText(TextUtils.isEmpty(data.getUserName()) ? "" : data.getUserName());
        String topic = TextUtils.isEmpty(data.getTopic()) ? "" : data.getTopic();
        // The closing font tag is added only when text exists. Topic "#Road" with text "Pothole"
        // becomes an orange "#Road" followed by a dark "Pothole".
        String txt = TextUtils.isEmpty(data.getDiscloseText()) ? "" : data.getDiscloseText() + "</font>";
        content.setText(Html.fromHtml("<font color=\"#F75C43\">" + topic + "</font><font color=\"#222222\">" + txt));

        // The text view is hidden only when both topic and text are empty; either one alone keeps
        // it visible.
        if (TextUtils.isEmpty(data.getTopic()) && TextUtils.isEmpty(data.getDiscloseText())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
        }

        // An empty publish time leaves the field blank; otherwise DateUtils turns the item's date
        // into a relative time.
        time.setText(TextUtils.isEmpty(data.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(data)));
        // The type label is still filled from the disclose type but is then always hidden.
        type.setText(context.getString(FRebellion.getTypeStrRes(data.getDiscloseType())));
        type.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getLocation())) {
            address.setText(data.getLocation());
            address.setVisibility(View.VISIBLE);
        } else {
            address.setVisibility(View.GONE);
        }

        imgTarget.setTag(data.getDiscloseText());
        // A non-empty avatar URL loads as a circle crop, with the default avatar as both
        // placeholder and error image. Without a URL the default is set directly, which also
        // clears any avatar left from a recycled row.
        if (!TextUtils.isEmpty(data.getUserAvator())) {
            GlideUtil.getGlid(context, data.getUserAvator()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(context)).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.icon_circle_avatar);
        }

        //显示判断类型
        if (!TextUtils.isEmpty(data.getBaoType()) && data.getBaoType().equals("1")) {
            if (!TextUtils.isEmpty(data.getNote())) {
                tv_comments_type.setText(data.getNote());
                tv_comments_type.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_comments_warning);
                tv_comments_type.setBackgroundDrawable(drawable);
            } else {
                tv_comments_type.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(data.getBaoType()) && data.getBaoType().equals("0")) {
            if (!TextUtils.isEmpty(data.getNote())) {
                tv_comments_type.setText(data.getNote());
                tv_comments_type.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_comments_type);
                tv_comments_type.setBackgroundDrawable(drawable);
            } else {
                tv_comments_type.setVisibility(View.GONE);
            }
        } else {
            tv_comments_type.setVisibility(View.GONE);
        }

        //设置评论
        int countComment = data.getCountComment();
        // A positive count shows the number; zero or a negative count shows the comment label
        // instead.
        if (countComment > 0) {
            tv_anchor_comment.setText(String.valueOf(countComment));
        } else {
            tv_anchor_comment.setText("评论");
        }

        tv_report.setVisibility(View.VISIBLE);

        // Old comment views are removed first because the row is recycled; without this, previews
        // from earlier items would pile up. At most two comments are shown, so a list of 5 shows
        // the first two.
        if (data.getCommentList() != null && ListUtils.isListValued(data.getCommentList())) {
            llComment.setVisibility(View.VISIBLE);
            llComment.removeAllViews();
            ArrayList<FComment> comments = data.getCommentList();
            LayoutInflater inflater = LayoutInflater.from(context);
            if (comments.size() == 1) {
                CustomFontTextView commentView = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                //设置评论
                FComment comment = comments.get(0);
                // Comments that answer someone use the prepared spanned text. Plain comments read
                // "nickname : text".
                if (!TextUtils.isEmpty(comment.getAnswerTo())) {
                    //存在回复
                    commentView.setText(comment.getCommentSpanned());
                } else {
                    commentView.setText(comment.getNickName() + " : " + comment.getComment());
                }
                llComment.addView(commentView);
            } else if (comments.size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    CustomFontTextView commentView = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                    FComment comment = comments.get(i);
                    if (!TextUtils.isEmpty(comment.getAnswerTo())) {
                        commentView.setText(comment.getCommentSpanned());
                    } else {
                        commentView.setText(comment.getNickName() + " : " + comment.getComment());
                    }
                    llComment.addView(commentView);
                }
            }
        } else {
            // This resets the comment label even when countComment was positive, so an item with a
            // count but no comment list shows the label.
            tv_anchor_comment.setText("评论");
            llComment.setVisibility(View.GONE);
        }

        // The like icon and text color follow getIsDigg. The drawable's bounds are set to its
        // minimum size before it is attached.
        if (!fRebellion.getIsDigg()) {
            Drawable nav_up = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv_anchor_up.setDrawables(nav_up, null, null, null);
            tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable nav_up = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv_anchor_up.setDrawables(nav_up, null, null, null);
            tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorRedMain));
        }
        // Same rule as the comment count: a positive number, or the like label for zero and below.
        int countDigg = data.getCountDigg();
        if (countDigg > 0) {
            tv_anchor_up.setText(String.valueOf(countDigg));
        } else {
            tv_anchor_up.setText("点赞");
        }
        // An empty video URL selects the image layouts; any non-empty URL selects the video cover.
        if (TextUtils.isEmpty(data.getDiscloseVideo())) {
            //图片
            video_img.setVisibility(View.GONE);
            oneImg.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            //获取图片结合
            contentImage = data.getDiscloseImage();
            if (ListUtils.isListValued(contentImage)) {
                // One image goes into the sized single view, and four go into the 2x2 grid. Any
                // other non-empty count (2, 3, 5 or more) uses the three-column list, and an empty
                // or null list hides all three image containers.
                if (contentImage.size() == 1) {  //一张
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    oneImg.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    // Loaded into imgTarget rather than straight into oneImg, so the target can
                    // apply the width captured by singleGlobal.
                    GlideUtil.getGlideWith11DefNoFit(context,contentImage.get(0).getImageUrl()).into(imgTarget);
                } else if (contentImage.size() == 4) {//4张
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);
                    // The four images fill img1, img2, img4 and img5, in that order. img3 and img6
                    // are cleared so a recycled row shows nothing in them.
                    GlideUtil.loadImgWith11Def(context,contentImage.get(0).getImageUrl(),img1);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(1).getImageUrl(),img2);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(2).getImageUrl(),img4);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(3).getImageUrl(),img5);
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                } else {
                    initView(contentImage);

                    pic_list.setVisibility(View.VISIBLE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);
                }
            } else {
                pic_list.setVisibility(View.GONE);
                video_rl.setVisibility(View.GONE);
                four_ll.setVisibility(View.GONE);
            }
        } else {
            pic_list.setVisibility(View.GONE);
            //设置视频
            video_img.setVisibility(View.VISIBLE);
            oneImg.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            four_ll.setVisibility(View.GONE);

            //加载图片
            String picUrl = data.getCoverImage();
            GlideUtil.getGlideWithMid169DefNoFit(context,picUrl).into(video_img);

        }
    }

    /**
     * All four views forward the same call. The receiver tells them apart by the clicked view, and
     * a null internalClick ignores the click.
     */
    @OnClick(value = {R.id.tv_report, R.id.li_doup, R.id.tv_anchor_comment, R.id.item_rebllion_video_play})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.tv_report:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;
            case R.id.tv_anchor_comment:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;
            case R.id.li_doup:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;
            case R.id.item_rebllion_video_play:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;
        }
    }

    /**
     * 图片查看
     */
    @OnClick(value = {R.id.item_rebllion_pic_img1, R.id.item_rebllion_pic_img2, R.id.item_rebllion_pic_img4, R.id.item_rebllion_pic_img5})
    public void imgClick(View view) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        switch (view.getId()) {
            case R.id.item_rebllion_pic_img1:
                intent.putExtra("position", 0);
                break;
            case R.id.item_rebllion_pic_img2:
                intent.putExtra("position", 1);
                break;
            case R.id.item_rebllion_pic_img4:
                intent.putExtra("position", 2);
                break;
            case R.id.item_rebllion_pic_img5:
                intent.putExtra("position", 3);
                break;
            // Any other id adds no position extra.
            default:
        }
        //设置localMedia
        List<LocalMedia> localMediaList = new ArrayList<>();
        for (ImageUr image : contentImage) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(UrlUtils.linkUrls(Constances.host("images.example"), image.getImageUrl()));
            localMediaList.add(localMedia);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) localMediaList);
        context.startActivity(intent);
    }


    /**
     * A new three-column GridLayoutManager is set on every bind, while the adapter is kept and
     * only given the new list. Nested scrolling is turned off so the grid does not dispatch nested
     * scrolls to the outer list.
     */
    private void initView(List<ImageUr> dataList) {

        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);

        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        if (adapter == null) {
            adapter = new PicAdapter(context, dataList);
        } else {
            adapter.setData(dataList);
        }
        pic_list.setAdapter(adapter);
    }


    /**
     * Layout passes that report a width of 0 leave the listener in place for the next pass. The
     * first positive width becomes the target's maximum width, and the listener then removes
     * itself, so the width is taken once per holder.
     */
    private ViewTreeObserver.OnGlobalLayoutListener singleGlobal = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (imgTarget != null) {
                if (singleTemp.getWidth() > 0) {
                    imgTarget.setMxW(singleTemp.getWidth());
                    singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
            }
        }
    };

    /**
     * Previews only the first image, and only for items without a video whose first image has a
     * non-empty URL. The GIF type is chosen by a case-sensitive extension check: "a.gif" and
     * "a.GIF" give "image/gif", but "a.Gif" gives "image".
     */
    @OnClick(value = {2131296870, 2131296885, 2131296869})
    public void onlyImgClick(View view){
        if(fRebellion!=null && TextUtils.isEmpty(fRebellion.getDiscloseVideo()) && fRebellion.getDiscloseImage()!=null
                && fRebellion.getDiscloseImage().size()!=0 && fRebellion.getDiscloseImage().get(0)!=null
                && !TextUtils.isEmpty(fRebellion.getDiscloseImage().get(0).getImageUrl())){
            String finalUrl = UrlUtils.linkUrls(Constances.host("images.example"), fRebellion.getDiscloseImage().get(0).getImageUrl());
            String type = finalUrl.endsWith(".gif") || finalUrl.endsWith(".GIF") ? "image/gif" : "image";
            Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
            intent.putExtra("type", 1);
            //设置localMedia
            List<LocalMedia> localMediaList = new ArrayList<>();
            LocalMedia localMedia = new LocalMedia(finalUrl, "", type);
            localMediaList.add(localMedia);
            intent.putExtra("previewSelectList", (Serializable) localMediaList);
            intent.putExtra("position", 0);
            context.startActivity(intent);
        }
    }

    /**
     * Both callbacks return false, which lets Glide carry on with its default handling when a load
     * fails or a resource is ready.
     */
    private RequestListener<String, GlideDrawable> lis = new RequestListener<String, GlideDrawable>(){
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

}
