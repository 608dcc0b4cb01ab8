/*
 * Connects an AnchorCommentDynamicsHolder to the views of its item layout. The constructor looks
 * up each view by resource id under source, casts it to the expected widget type and stores it in
 * the holder's field. For clickable views it also attaches a debouncing listener that forwards the
 * click to one of the holder's handler methods. Each view given a listener is also kept in this
 * object's own fields so unbind can detach it. Construct once per inflated view tree and unbind at
 * most once, because a second unbind throws IllegalStateException.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.welmenia.scfocus.R;

public class AnchorCommentDynamicsHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AnchorCommentDynamicsHolder target;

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
   * Every lookup here is required: when an id is missing or the view has the wrong type, the
   * library throws, and the quoted description names the field or method in that error. The
   * holder's fields are usable only after this constructor returns.
   */
  @UiThread
  public AnchorCommentDynamicsHolder_ViewBinding(final AnchorCommentDynamicsHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_img, "field 'img' and method 'homePageClick'");
    target.img = Utils.castView(view, R.id.item_anchor_home_dynamics_img, "field 'img'", ImageView.class);
    view2131296693 = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // re-enable step posted by the previous click, so a fast double tap calls the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is the final constructor parameter, so each listener holds a reference to the
        // holder until unbind removes it.
        target.homePageClick(clickedView);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_time, "field 'time'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_intro, "field 'intro'", TextViewExpandableAnimation.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamic_home_pic, "field 'pic_list'", RecyclerView.class);
    // divider is kept as a plain View with no cast, so any widget type under that id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.item_anchor_home_dynamic_divider, "field 'divider'");
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_coverImg, "field 'oneImage' and method 'onlyImgClick'");
    target.oneImage = Utils.castView(view, R.id.item_anchor_home_dynamics_coverImg, "field 'oneImage'", CustomEXImageView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onlyImgClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage' and method 'onlyImgClick'");
    target.coverImage = Utils.castView(view, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage'", ImageView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onlyImgClick(clickedView);
      }
    });
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_play, "field 'play' and method 'playClick'");
    target.play = Utils.castView(view, R.id.item_anchor_home_dynamics_video_play, "field 'play'", ImageView.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playClick(clickedView);
      }
    });
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_ll_four, "field 'four_ll'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img1, "field 'img1' and method 'imgClick'");
    target.img1 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img1, "field 'img1'", CustomEXImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imgClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img2, "field 'img2' and method 'imgClick'");
    target.img2 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img2, "field 'img2'", CustomEXImageView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imgClick(clickedView);
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img3, "field 'img3'", CustomEXImageView.class);
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img4, "field 'img4' and method 'imgClick'");
    target.img4 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img4, "field 'img4'", CustomEXImageView.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imgClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img5, "field 'img5' and method 'imgClick'");
    target.img5 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img5, "field 'img5'", CustomEXImageView.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imgClick(clickedView);
      }
    });
    target.img6 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img6, "field 'img6'", CustomEXImageView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_rl, "field 'rl_type'", ViewGroup.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up, "field 'tvUp'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_img_ll, "method 'homePageClick'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.homePageClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_home_single, "method 'onlyImgClick'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onlyImgClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work. A second
    // call therefore sees null and throws instead of clearing fields twice.
    AnchorCommentDynamicsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the holder is null, so holder code that touches these
    // views after unbinding gets a NullPointerException.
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
    target.tvUp = null;

    // Removing each listener drops the anonymous listener objects that capture the holder, so the
    // views no longer keep the holder reachable. Clearing the local field then releases this
    // object's own reference to the view.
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
