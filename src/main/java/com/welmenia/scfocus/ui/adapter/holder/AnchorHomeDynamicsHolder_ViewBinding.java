/*
 * Fills an AnchorHomeDynamicsHolder's view fields from a row layout and sends clicks on ten of
 * those views to the holder's homePageClick, onlyImgClick, playClick and imgClick methods. The
 * constructor looks up each view under the given source view and casts it to the field's declared
 * type. For each clickable view, it keeps the view in a private field and attaches a
 * DebouncingOnClickListener that passes the clicked view on to the holder. unbind undoes this: it
 * nulls the holder's view fields, removes every stored listener and drops the stored views. It
 * works only once per binding, because it clears the target first.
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

/**
 * Holds the holder and every view that was given a listener, from construction until unbind, so
 * that unbind can reach them again.
 */
public class AnchorHomeDynamicsHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected and rejected.
   */
  private AnchorHomeDynamicsHolder target;

  /**
   * Each of these fields keeps one view that received a click listener in the constructor. They
   * are the only references unbind uses to remove those listeners, including for views that have
   * no holder field.
   */
  private View view2131296693;

  private View view2131296692;

  private View view2131296695;

  private View view2131296696;

  private View view2131296675;

  private View view2131296676;

  private View view2131296678;

  private View view2131296679;

  private View view2131296694;

  private View view2131296698;

  /**
   * Every lookup here is required: if the source layout lacks any listed id, or a view has a
   * different type than expected, binding fails. The quoted description names the field or method
   * involved, for the error message. So the layout passed as source must contain every id used
   * below.
   */
  @UiThread
  public AnchorHomeDynamicsHolder_ViewBinding(final AnchorHomeDynamicsHolder target, View source) {
    this.target = target;

    View view;
    // img is both a field and a click target: the view is found once, cast for the field, then
    // stored and wired to homePageClick.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_img, "field 'img' and method 'homePageClick'");
    target.img = Utils.castView(view, R.id.item_anchor_home_dynamics_img, "field 'img'", ImageView.class);
    view2131296693 = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homePageClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_time, "field 'time'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_intro, "field 'intro'", TextViewExpandableAnimation.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamic_home_pic, "field 'pic_list'", RecyclerView.class);
    // divider and similar plain-View fields need no cast, so a lookup without a type is enough.
    target.divider = Utils.findRequiredView(source, R.id.item_anchor_home_dynamic_divider, "field 'divider'");
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl'", ViewGroup.class);
    // oneImage, coverImage and the view bound at the end of the constructor all call onlyImgClick,
    // each passing itself as the argument.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_coverImg, "field 'oneImage' and method 'onlyImgClick'");
    target.oneImage = Utils.castView(view, R.id.item_anchor_home_dynamics_coverImg, "field 'oneImage'", CustomEXImageView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage' and method 'onlyImgClick'");
    target.coverImage = Utils.castView(view, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage'", ImageView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
    // The play view calls playClick; it is the only view here that goes to that method.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_play, "field 'play' and method 'playClick'");
    target.play = Utils.castView(view, R.id.item_anchor_home_dynamics_video_play, "field 'play'", ImageView.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClick(p0);
      }
    });
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_ll_four, "field 'four_ll'", ViewGroup.class);
    // img1, img2, img4 and img5 share imgClick, and each click passes the tapped view as the
    // argument.
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img1, "field 'img1' and method 'imgClick'");
    target.img1 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img1, "field 'img1'", CustomEXImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img2, "field 'img2' and method 'imgClick'");
    target.img2 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img2, "field 'img2'", CustomEXImageView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img3, "field 'img3'", CustomEXImageView.class);
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img4, "field 'img4' and method 'imgClick'");
    target.img4 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img4, "field 'img4'", CustomEXImageView.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img5, "field 'img5' and method 'imgClick'");
    target.img5 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img5, "field 'img5'", CustomEXImageView.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    target.img6 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img6, "field 'img6'", CustomEXImageView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_rl, "field 'rl_type'", ViewGroup.class);
    // headView and the views after it form the title and footer parts of the row; they are
    // assigned to fields only and get no listener.
    target.headView = Utils.findRequiredView(source, R.id.layout_title, "field 'headView'");
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_item_anchor_title, "field 'ivHeadView'", ImageView.class);
    target.tvHeadText = Utils.findRequiredViewAsType(source, R.id.tv_item_anchor_title_name, "field 'tvHeadText'", CustomFontTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_anchor_dynamics_home_page_more, "field 'tvMore'", CustomFontTextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up, "field 'tvUp'", CustomFontTextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_anchor_comment, "field 'tvComment'", CustomFontTextView.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.llComment = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_comment, "field 'llComment'", LinearLayout.class);
    // This view and the next one are bound only for a click and have no holder field, so the
    // stored reference is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_img_ll, "method 'homePageClick'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homePageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_home_single, "method 'onlyImgClick'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
  }

  /**
   * Nulls this binding's target first, then the holder's fields, then removes the listeners. After
   * that, neither the holder nor this binding keeps references to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnchorHomeDynamicsHolder target = this.target;
    // A repeated unbind call finds target already null and throws IllegalStateException instead of
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.time = null;
    target.intro = null;
    target.pic_list = null;
    target.divider = null;
    target.video_rl = null;
    target.oneImage = null;
    target.coverImage = null;
    target.singleTemp = null;
    target.play = null;
    target.four_ll = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.rl_type = null;
    target.headView = null;
    target.ivHeadView = null;
    target.tvHeadText = null;
    target.tvMore = null;
    target.tvUp = null;
    target.tvComment = null;
    target.vBottomLine = null;
    target.llComment = null;

    // These fields are all non-null after construction, because each lookup either succeeded or
    // threw. Setting the listener to null drops the anonymous listener, which holds a reference to
    // the holder.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
  }
}
