/*
 * Binds one anchor dynamics post into a list row. The row shows the author avatar, name, time,
 * expandable text, up to two comment previews, the like state and one media area. setData picks
 * the media layout from the item: a video cover with a play icon, a single image, a four-image
 * block, or a three-column grid for any other count, and hides the media area when there is
 * neither a video nor images. The bound item is kept in dyTemp and contentImage so the ButterKnife
 * click handlers can read it later. Like, comment, play and delete taps go to the shared
 * OnItemInternalClick with the adapter position, while image and row taps start preview or
 * comment-detail screens directly.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.beans.ADynamicsItem;
import com.welmenia.scfocus.beans.ContentImage;
import com.welmenia.scfocus.beans.FComment;
import com.welmenia.scfocus.beans.ImageUr;
import com.welmenia.scfocus.ui.activities.CommentDetailActivity;
import com.welmenia.scfocus.ui.adapter.PicAdapter;
import com.welmenia.scfocus.ui.utils.GlideCircleTransform;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnchorCircleHolder extends BaseRecylerHolder<ADynamicsItem> {

    /**
     * The four-image block: img1, img2, img4 and img5 receive pictures, while img3 and img6 are
     * only ever emptied.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_ll_four)
    protected ViewGroup four_ll;
    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;
    @BindView(R.id.item_anchor_home_dynamics_coverImg)
    protected CustomEXImageView oneImage;
    @BindView(R.id.item_anchor_dynamics_home_page_img1)
    protected CustomEXImageView img1;
    @BindView(R.id.item_anchor_dynamics_home_page_img2)
    protected CustomEXImageView img2;
    @BindView(R.id.item_anchor_dynamics_home_page_img3)
    protected CustomEXImageView img3;
    @BindView(R.id.item_anchor_dynamics_home_page_img4)
    protected CustomEXImageView img4;
    @BindView(R.id.item_anchor_dynamics_home_page_img5)
    protected CustomEXImageView img5;
    @BindView(R.id.item_anchor_dynamics_home_page_img6)
    protected CustomEXImageView img6;


    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;

    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;

    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;

    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextViewExpandableAnimation intro;
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;
    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;

    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;

    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;//标题

    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;//主播头像

    @BindView(R.id.item_anchor_home_dynamic_divider)
    protected View divider;

    @BindView(R.id.item_anchor_home_delete)
    protected View deleteBtn;


    @BindView(R.id.layout_title)
    protected View headView;

    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;


    @BindView(R.id.tv_anchor_dynamics_home_page_more)
    protected CustomFontTextView tvMore;

    @BindView(R.id.v_bottom_line)
    protected View vBottomLine;


    /**
     * Glide target for the single-image view; its maximum width is filled in once singleTemp has
     * been laid out.
     */
    private ItemImagTarget coverTarget;

    private String title;
    private String homePageUrl;


    /**
     * Grid manager and adapter for the multi-image list; the adapter is created once and then
     * reused across binds.
     */
    private GridLayoutManager manager;
    private PicAdapter picAdapter;
    /**
     * Image list of the last bound item, refreshed only when that item has no video; imgClick
     * builds its preview list from it.
     */
    private ArrayList<ContentImage> contentImage;
    /**
     * Item currently bound to this row; the row, shrink and delete listeners read it at event
     * time, not at bind time.
     */
    private ADynamicsItem dyTemp;

    /**
     * intro and singleTemp are used right after super returns, so the views must already be bound
     * by then (ButterKnife.bind runs in initInject).
     */
    public AnchorCircleHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment detail for whatever item is bound when the tap happens, with
                // comment type 3.
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("ex_data", dyTemp);
                intent.putExtra("ex_comment_type", 3);
                context.startActivity(intent);
            }
        });


        intro.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {

            @Override
            public void reInitStateView(TextView stateView) {
                stateView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateView, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   " + this);

                // Rotates the expand arrow to 90 degrees while the text is shrunk and to -90
                // degrees while it is expanded.
                intro.getStateImg().setRotation(isShrink ? 90 : -90);

            }

        });

        coverTarget = new ItemImagTarget(oneImage);
        // Waits for the first layout pass that gives singleTemp a real width, passes that width to
        // coverTarget as its maximum, then removes itself so this runs only once.
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (singleTemp.getWidth() > 0) {
                    coverTarget.setMxW(singleTemp.getWidth());
                    singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }

        });
        // Saves the expanded or shrunk state in the item itself, so a recycled row restores it
        // through resetState in setData.
        intro.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                if (dyTemp != null) dyTemp.setShrink(isShrink);
            }
        });

    }


    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final ADynamicsItem dyTemp) {
        /***
         * 设置视频大小
         */
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // Sizes the video cover to the full screen width at 16:9; for example, a width of 1080
        // gives 1080 * 9 / 16 = 607 after integer division.
        int width = wm.getDefaultDisplay().getWidth();

        // The cast requires coverImage to sit inside a FrameLayout; any other parent would throw
        // ClassCastException here.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams(); //取视频封面当前的布局参数
        linearParams.height = width * 9 / 16;
        linearParams.width = width;
        coverImage.setLayoutParams(linearParams);
        this.dyTemp = dyTemp;
        name.setText(dyTemp.getAnchorName());
        time.setText(DateUtils.formatDate(DateUtils.getDataDate(dyTemp), "MM-dd HH:mm"));
        intro.setText(dyTemp.getContentText());
        title = dyTemp.getAnchorName();
        homePageUrl = dyTemp.getAnchorInfoUrl();
        // Comment previews appear only when the comment list has entries; if it is null or empty,
        // the count text is cleared and the preview block is hidden.
        if (dyTemp.getContentComment() != null && ListUtils.isListValued(dyTemp.getContentComment().getCommentList())) {
            // The badge uses the server count, not the list size, so it can be larger than the
            // number of previews; zero or a negative count shows as empty text.
            int count = dyTemp.getContentComment().getCommentCount();

            if (count > 0) {
                tvComment.setText(String.valueOf(count));
            } else {
                tvComment.setText("");
            }


            llComment.setVisibility(View.VISIBLE);

            // Old previews are removed first because the row is recycled; otherwise the views from
            // a previous item would pile up.
            llComment.removeAllViews();

            ArrayList<FComment> list = dyTemp.getContentComment().getCommentList();
            LayoutInflater inflater = LayoutInflater.from(context);
            if (list.size() == 1) {
                CustomFontTextView commentView = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                FComment comment = list.get(0);
                // A comment that answers someone uses its prepared spanned text; otherwise it is
                // shown as "nickname : comment".
                if (!TextUtils.isEmpty(comment.getAnswerTo())) {
                    commentView.setText(comment.getCommentSpanned());
                } else {
                    commentView.setText(comment.getNickName() + " : " + comment.getComment());
                }
                llComment.addView(commentView);

            } else if (list.size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    CustomFontTextView commentView = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                    FComment comment = list.get(i);
                    if (!TextUtils.isEmpty(comment.getAnswerTo())) {
                        commentView.setText(comment.getCommentSpanned());
                    } else {
                        commentView.setText(comment.getNickName() + " : " + comment.getComment());
                    }
                    llComment.addView(commentView);
                }
            }

        } else {
            tvComment.setText("");
            llComment.setVisibility(View.GONE);
        }
        // Not liked gives the normal icon with the colorOpinionSelectNo text colour; liked gives
        // the pressed icon with colorRedMain.
        if (!dyTemp.getAttitudesStatus()) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            // Bounds are set to the drawable's minimum size before it is handed to tvUp, so it
            // draws at that size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorRedMain));
        }

        // Like count of zero or less shows empty text rather than "0".
        int countUp = dyTemp.getAttitudesCount();

        if (countUp > 0) {
            tvUp.setText(String.valueOf(countUp));
        } else {
            tvUp.setText("");
        }

        // Listeners are reattached on every bind; they resolve the position through
        // getAdapterPosition at click time, so they stay correct after items move.
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }

            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }

            }
        });


        GlideUtil.getGlid(context, dyTemp.getAnchorAvatar())
                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(context))
                .into(img);

        // Without any media, the text gets bottom padding to close the card; with media, the media
        // area sits directly below, so the bottom padding is 0.
        int pandingSize = context.getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);

        intro.resetState(dyTemp.isShrink());
        if (TextUtils.isEmpty(dyTemp.getContentVideo()) &&
                !ListUtils.isListValued(dyTemp.getContentImage())

                ) {
            rl_type.setVisibility(View.GONE);
            intro.setPadding(pandingSize, 0, pandingSize, pandingSize);
        } else {
            rl_type.setVisibility(View.VISIBLE);
            intro.setPadding(pandingSize, 0, pandingSize, 0);
        }
        intro.resetState(dyTemp.isShrink());

        // Layout choice: an empty video URL means images decide the layout; 1 image uses the
        // cover-sized view, 4 use the fixed block, and any other count of 2 or more uses the grid.
        if (TextUtils.isEmpty(dyTemp.getContentVideo())) {

            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            oneImage.setVisibility(View.GONE);
            this.contentImage = dyTemp.getContentImage();
            if (ListUtils.isListValued(contentImage)) {

                if (contentImage.size() == 1) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    oneImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    // Loads into coverTarget rather than straight into oneImage so the image is
                    // sized against the width taken from singleTemp.
                    GlideUtil.getGlideWithSmall169Def(context, contentImage.get(0).getImageUrl())
                            .into(coverTarget);

                } else if (contentImage.size() == 4) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);

                    // Pictures 0 to 3 go into img1, img2, img4 and img5; imgClick uses the same
                    // mapping when it sets the preview position.
                    GlideUtil.loadImgWith11Def(context, contentImage.get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(3).getImageUrl(), img5);

                    // img3 and img6 are cleared so these cells show nothing in the four-image
                    // layout.
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                } else {
                    // initView runs before the grid is made visible, so it already has its adapter
                    // data when it appears.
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
            // Video items show only the cover image and play icon; the tap itself is handled
            // through playClick and the internal-click listener.
            pic_list.setVisibility(View.GONE);
            oneImage.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            four_ll.setVisibility(View.GONE);
            String url = dyTemp.getCoverImage();
            GlideUtil.getGlideWithMid169DefNoFit(context, url)
                    .into(coverImage);


        }
    }

    /**
     * Wraps each ContentImage URL in an ImageUr for PicAdapter and lays them out in three columns;
     * for example, 5 images give two rows of 3 and 2.
     */
    private void initView(ArrayList<ContentImage> data) {

        ArrayList<ImageUr> imageUrs = new ArrayList<>();
        for (ContentImage conImage : data) {
            ImageUr imgUr = new ImageUr();
            imgUr.setImageUrl(conImage.getImageUrl());
            imageUrs.add(imgUr);
        }
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);  //滑动设置
        manager.setAutoMeasureEnabled(true);
        // Nested scrolling is off so the grid does not take scroll gestures from the outer list it
        // sits in.
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        // The existing adapter is refilled rather than recreated, so a recycled row keeps one
        // PicAdapter.
        if (picAdapter == null) {
            picAdapter = new PicAdapter(context, imageUrs);
        } else {
            picAdapter.setData(imageUrs);
        }
        pic_list.setAdapter(picAdapter);

    }

    @OnClick(R.id.item_anchor_home_dynamics_video_play)
    public void playClick(View view) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

    @OnClick(R.id.item_anchor_home_delete)
    public void delectClick(View view) {
        if (internalClick != null) {
            // The bound item is attached to the clicked view under item_news_mode_tag so the
            // listener can tell which post to delete; with no listener, nothing is tagged.
            view.setTag(R.id.item_news_mode_tag, dyTemp);
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

    /**
     * Shared by the avatar view and the single-image view; it acts only for image posts whose
     * first image has a non-empty URL, and does nothing otherwise.
     */
    @OnClick({R.id.item_anchor_home_dynamics_img, R.id.item_anchor_home_dynamics_coverImg})
    public void onlyImgClick(View view) {
        //只有图片的时候才可以跳转到图选界面
        if (dyTemp != null && TextUtils.isEmpty(dyTemp.getContentVideo())
                && dyTemp.getContentImage() != null
                && dyTemp.getContentImage().size() != 0
                && dyTemp.getContentImage().get(0) != null
                && !TextUtils.isEmpty(dyTemp.getContentImage().get(0).getImageUrl())) {
            // The relative image URL is joined to the images host to form a full address for the
            // preview screen.
            String imageUrl = UrlUtils.linkUrls(Constances.host("images.example"), dyTemp.getContentImage().get(0).getImageUrl());

            // Only a .gif or .GIF ending is treated as "image/gif"; every other URL gets the
            // generic "image" type.
            String mimeType = (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "image/gif" : "image";
            Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
            intent.putExtra("type", 1);
            ArrayList<LocalMedia> selectMedias = new ArrayList<>();
            // The preview list always holds just the first image, so position 0 is the only valid
            // index.
            selectMedias.add(new LocalMedia(imageUrl, "", mimeType));
            intent.putExtra("previewSelectList", selectMedias);
            intent.putExtra("position", 0);
            context.startActivity(intent);

        }

    }

    @OnClick({R.id.item_anchor_dynamics_home_page_img1,
            R.id.item_anchor_dynamics_home_page_img2,
            R.id.item_anchor_dynamics_home_page_img4,
            R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View view) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        // The position follows the four-image mapping: img1 to 0, img2 to 1, img4 to 2, img5 to 3.
        switch (view.getId()) {
            case R.id.item_anchor_dynamics_home_page_img1:
                intent.putExtra("position", 0);
                break;
            case R.id.item_anchor_dynamics_home_page_img2:
                intent.putExtra("position", 1);
                break;
            case R.id.item_anchor_dynamics_home_page_img4:
                intent.putExtra("position", 2);
                break;
            case R.id.item_anchor_dynamics_home_page_img5:
                intent.putExtra("position", 3);
                break;
        }
        List<LocalMedia> medias = new ArrayList<>();
        // Builds the preview list from contentImage, the list kept by the last image-only bind,
        // joining each relative URL to the images host.
        for (ContentImage img : contentImage) {
            LocalMedia media = new LocalMedia();
            media.setPath(UrlUtils.linkUrls(Constances.host("images.example"), img.getImageUrl()));
            medias.add(media);

        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) medias);
        context.startActivity(intent);
    }

    @Override
    public AnchorCircleHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }

    /**
     * Exposes the like view so code outside the holder can update the like icon or count without
     * rebinding the row.
     */
    public CustomFontTextView getTvUp() {
        return tvUp;
    }

    /**
     * The last row in the list hides its divider; every other row shows it, which resets rows that
     * are recycled.
     */
    public AnchorCircleHolder setLastItem(boolean lastItem) {
        if (lastItem) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }
    /**
     * Shows the delete button; nothing here hides it again, so a row on which this is called keeps
     * the button visible after it is rebound.
     */
    public void enableDelete(){
        if (deleteBtn != null)
            deleteBtn.setVisibility(View.VISIBLE);
    }
}
