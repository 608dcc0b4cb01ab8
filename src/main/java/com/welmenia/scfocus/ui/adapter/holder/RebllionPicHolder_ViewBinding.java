/*
 * Binds the views of one RebllionPicHolder row layout into the holder's fields and wires taps to
 * three holder methods: onlyImgClick, itemClick and imgClick. The constructor finds each view
 * under source by id, fills the matching holder field, and keeps every clickable view in a private
 * field. unbind later uses those fields to detach the listeners, and it also nulls the holder's
 * view fields. Construction must happen once, before the holder touches any bound view, and unbind
 * may run at most once.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

/**
 * Each instance serves exactly one holder and one inflated item view.
 */
public class RebllionPicHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; unbind sets it to null, and that null is the guard that
   * makes a second unbind throw.
   */
  private RebllionPicHolder target;

  /**
   * The eleven fields from here down hold only the views that get a click listener, so that unbind
   * can remove those listeners later.
   */
  private View videoImgClick;
  private View playClick;
  private View oneImgClick;
  private View img1Click;
  private View img2Click;
  private View img4Click;
  private View img5Click;
  private View tvAnchorCommentClick;
  private View tvReportClick;
  private View liDoupClick;
  private View imgSingleClick;

  /**
   * Runs on the UI thread; each required lookup throws IllegalStateException when the id is
   * missing from source or the view has the wrong type.
   */
  @UiThread
  public RebllionPicHolder_ViewBinding(final RebllionPicHolder target, View source) {
    this.target = target;

    // Scratch reference, reused for every view that both fills a field and takes a listener.
    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_rebllion_avatar, "field 'avatar'", CustomEXImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_rebllion_username, "field 'userName'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_rebllion_time, "field 'time'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_rebllion_type, "field 'type'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_title, "field 'content'", CustomFontTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_address, "field 'address'", CustomFontTextView.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_list, "field 'pic_list'", RecyclerView.class);
    // The find and the cast are split so the same untyped view can serve as both the field value
    // and the listener target.
    view = Utils.findRequiredView(source, R.id.item_rebllion_video_img, "field 'video_img' and method 'onlyImgClick'");
    target.video_img = Utils.castView(view, R.id.item_rebllion_video_img, "field 'video_img'", ImageView.class);
    videoImgClick = view;
    // A debounced listener, so a rapid repeat tap does not call the holder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onlyImgClick can tell video_img, oneImg and img_single
        // apart; all three route here.
        target.onlyImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rebllion_video_play, "field 'play' and method 'itemClick'");
    target.play = Utils.castView(view, R.id.item_rebllion_video_play, "field 'play'", ImageView.class);
    playClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // itemClick is shared by play, tv_anchor_comment, tv_report and li_doup, so the holder
        // must branch on the view it receives.
        target.itemClick(p0);
      }
    });
    // singleTemp is kept as a plain View, so no cast or type check is applied.
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_fl, "field 'video_rl'", ViewGroup.class);
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_ll_four, "field 'four_ll'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.item_rebllion_coverImg, "field 'oneImg' and method 'onlyImgClick'");
    target.oneImg = Utils.castView(view, R.id.item_rebllion_coverImg, "field 'oneImg'", CustomEXImageView.class);
    oneImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img1, "field 'img1' and method 'imgClick'");
    target.img1 = Utils.castView(view, R.id.item_rebllion_pic_img1, "field 'img1'", CustomEXImageView.class);
    img1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // imgClick receives taps from img1, img2, img4 and img5; the holder tells them apart by
        // the passed view.
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img2, "field 'img2' and method 'imgClick'");
    target.img2 = Utils.castView(view, R.id.item_rebllion_pic_img2, "field 'img2'", CustomEXImageView.class);
    img2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // img3 fills a field but gets no listener, so tapping it calls nothing here.
    target.img3 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img3, "field 'img3'", CustomEXImageView.class);
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img4, "field 'img4' and method 'imgClick'");
    target.img4 = Utils.castView(view, R.id.item_rebllion_pic_img4, "field 'img4'", CustomEXImageView.class);
    img4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img5, "field 'img5' and method 'imgClick'");
    target.img5 = Utils.castView(view, R.id.item_rebllion_pic_img5, "field 'img5'", CustomEXImageView.class);
    img5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // img6, like img3, is bound without a listener.
    target.img6 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img6, "field 'img6'", CustomEXImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_anchor_comment, "field 'tv_anchor_comment' and method 'itemClick'");
    target.tv_anchor_comment = Utils.castView(view, R.id.tv_anchor_comment, "field 'tv_anchor_comment'", CustomFontTextView.class);
    tvAnchorCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.tv_anchor_up = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up, "field 'tv_anchor_up'", CustomFontTextView.class);
    target.tv_comments_type = Utils.findRequiredViewAsType(source, R.id.tv_comments_type, "field 'tv_comments_type'", CustomFontTextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'itemClick'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", CustomFontTextView.class);
    tvReportClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // li_doup fills no holder field; this object's liDoupClick is its only reference, and it
    // exists just to detach the listener.
    view = Utils.findRequiredView(source, R.id.li_doup, "method 'itemClick'");
    liDoupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // img_single is bound the same way: it gets a listener and no field.
    view = Utils.findRequiredView(source, R.id.item_rebllion_img_single, "method 'onlyImgClick'");
    imgSingleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets this.target be cleared before the fields are reset.
    RebllionPicHolder target = this.target;
    // A second unbind call fails fast here instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's view references drops its hold on the layout; the holder must not touch
    // these fields after unbind.
    target.avatar = null;
    target.userName = null;
    target.time = null;
    target.type = null;
    target.content = null;
    target.address = null;
    target.pic_list = null;
    target.video_img = null;
    target.play = null;
    target.singleTemp = null;
    target.video_rl = null;
    target.four_ll = null;
    target.oneImg = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.tv_anchor_comment = null;
    target.tv_anchor_up = null;
    target.tv_comments_type = null;
    target.llComment = null;
    target.tv_report = null;

    // Each anonymous listener captures target, so clearing listeners stops the views from keeping
    // the holder reachable.
    videoImgClick.setOnClickListener(null);
    videoImgClick = null;
    playClick.setOnClickListener(null);
    playClick = null;
    oneImgClick.setOnClickListener(null);
    oneImgClick = null;
    img1Click.setOnClickListener(null);
    img1Click = null;
    img2Click.setOnClickListener(null);
    img2Click = null;
    img4Click.setOnClickListener(null);
    img4Click = null;
    img5Click.setOnClickListener(null);
    img5Click = null;
    tvAnchorCommentClick.setOnClickListener(null);
    tvAnchorCommentClick = null;
    tvReportClick.setOnClickListener(null);
    tvReportClick = null;
    liDoupClick.setOnClickListener(null);
    liDoupClick = null;
    imgSingleClick.setOnClickListener(null);
    imgSingleClick = null;
  }
}
