/*
 * Wires an AnchorCircleHolder to the views of its item layout and later detaches it. The
 * constructor looks up each view by resource id in the given source view and stores it into the
 * holder's fields. For the clickable views it installs a debouncing listener that forwards the tap
 * to a holder method, and keeps those views in this object's own fields. unbind may run once after
 * construction: it clears the holder's fields, then uses the kept references to remove every
 * listener, so the views stop pointing back to the holder.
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
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.welmenia.scfocus.R;

public class AnchorCircleHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AnchorCircleHolder target;

  /**
   * Clickable views are kept here, apart from the holder's fields, because unbind nulls those
   * fields before it removes the listeners, and the view with id item_anchor_home_single has no
   * holder field at all.
   */
  private View coverImageBound;

  private View playBound;

  private View img1Bound;

  private View img2Bound;

  private View img4Bound;

  private View img5Bound;

  private View deleteBound;

  private View singleBound;

  /**
   * Must run on the main thread. Every lookup is required: a missing id or a view of the wrong
   * type raises an exception whose message uses the quoted field or method description, so the
   * layout must contain all of these ids.
   */
  @UiThread
  public AnchorCircleHolder_ViewBinding(final AnchorCircleHolder target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_time, "field 'time'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_intro, "field 'intro'", TextViewExpandableAnimation.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamic_home_pic, "field 'pic_list'", RecyclerView.class);
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl'", ViewGroup.class);
    // Found as a plain view first so the same instance can be cast into the field and also receive
    // the click listener; the cast fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage' and method 'onlyImgClick'");
    target.coverImage = Utils.castView(view, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage'", ImageView.class);
    coverImageBound = view;
    // The anonymous listener captures the final target parameter, so the view keeps the holder
    // reachable until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    // divider and singleTemp are bound as plain View, with no type check.
    target.divider = Utils.findRequiredView(source, R.id.item_anchor_home_dynamic_divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_play, "field 'play' and method 'playClick'");
    target.play = Utils.castView(view, R.id.item_anchor_home_dynamics_video_play, "field 'play'", ImageView.class);
    playBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClick(p0);
      }
    });
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_ll_four, "field 'four_ll'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img1, "field 'img1' and method 'imgClick'");
    target.img1 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img1, "field 'img1'", CustomEXImageView.class);
    img1Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img2, "field 'img2' and method 'imgClick'");
    target.img2 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img2, "field 'img2'", CustomEXImageView.class);
    img2Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // img3 and img6 are bound without listeners, so taps on them do not reach imgClick, unlike
    // img1, img2, img4 and img5.
    target.img3 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img3, "field 'img3'", CustomEXImageView.class);
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img4, "field 'img4' and method 'imgClick'");
    target.img4 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img4, "field 'img4'", CustomEXImageView.class);
    img4Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img5, "field 'img5' and method 'imgClick'");
    target.img5 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img5, "field 'img5'", CustomEXImageView.class);
    img5Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    target.img6 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img6, "field 'img6'", CustomEXImageView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_rl, "field 'rl_type'", ViewGroup.class);
    // Stored as a plain View with no cast, so any view type works for this id; taps go to
    // delectClick.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_delete, "field 'deleteBtn' and method 'delectClick'");
    target.deleteBtn = view;
    deleteBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delectClick(p0);
      }
    });
    target.headView = Utils.findRequiredView(source, R.id.layout_title, "field 'headView'");
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_item_anchor_title, "field 'ivHeadView'", ImageView.class);
    target.tvHeadText = Utils.findRequiredViewAsType(source, R.id.tv_item_anchor_title_name, "field 'tvHeadText'", CustomFontTextView.class);
    target.oneImage = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_coverImg, "field 'oneImage'", CustomEXImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_anchor_dynamics_home_page_more, "field 'tvMore'", CustomFontTextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up, "field 'tvUp'", CustomFontTextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_anchor_comment, "field 'tvComment'", CustomFontTextView.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.llComment = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_comment, "field 'llComment'", LinearLayout.class);
    // This view has no holder field; it only routes taps to onlyImgClick, the same handler as the
    // video cover image.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_single, "method 'onlyImgClick'");
    singleBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call the super version so these references are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnchorCircleHolder target = this.target;
    // A second call fails here instead of reaching the bound-view fields below, which the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.time = null;
    target.intro = null;
    target.pic_list = null;
    target.video_rl = null;
    target.coverImage = null;
    target.divider = null;
    target.play = null;
    target.singleTemp = null;
    target.four_ll = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.rl_type = null;
    target.deleteBtn = null;
    target.headView = null;
    target.ivHeadView = null;
    target.tvHeadText = null;
    target.oneImage = null;
    target.tvMore = null;
    target.tvUp = null;
    target.tvComment = null;
    target.vBottomLine = null;
    target.llComment = null;

    // Removing each listener drops the reference the view holds to the holder through the captured
    // target.
    coverImageBound.setOnClickListener(null);
    coverImageBound = null;
    playBound.setOnClickListener(null);
    playBound = null;
    img1Bound.setOnClickListener(null);
    img1Bound = null;
    img2Bound.setOnClickListener(null);
    img2Bound = null;
    img4Bound.setOnClickListener(null);
    img4Bound = null;
    img5Bound.setOnClickListener(null);
    img5Bound = null;
    deleteBound.setOnClickListener(null);
    deleteBound = null;
    singleBound.setOnClickListener(null);
    singleBound = null;
  }
}
