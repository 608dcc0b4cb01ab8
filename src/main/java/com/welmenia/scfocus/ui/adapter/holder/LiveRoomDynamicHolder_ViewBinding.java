/*
 * Connects a LiveRoomDynamicHolder to the views of one live-room item layout, and later undoes
 * that connection. The constructor looks up each view by id in source and stores it in a field of
 * the holder. Each clickable view also gets a debouncing listener that forwards the click to a
 * holder method, and this class keeps its own reference to every view that got a listener. unbind
 * must run after the constructor and only once: it nulls the holder's view fields, removes each
 * listener and drops those references.
 */
package com.welmenia.scfocus.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

/**
 * The nine grid images go to three handlers in groups: img1 to img3 call imgClick1, img4 to img6
 * call imgClick2, and img7 to img9 plus the only view call imgClick3.
 */
public class LiveRoomDynamicHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private LiveRoomDynamicHolder target;

  /**
   * Views that received a click listener, kept so unbind can remove the listeners again.
   */
  private View playBtnClickView;
  private View img1ClickView;
  private View img2ClickView;
  private View img3ClickView;
  private View img4ClickView;
  private View img5ClickView;
  private View img6ClickView;
  private View img7ClickView;
  private View img8ClickView;
  private View img9ClickView;
  private View singleClickView;
  private View onlyClickView;

  @UiThread
  public LiveRoomDynamicHolder_ViewBinding(final LiveRoomDynamicHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.time = Utils.findRequiredViewAsType(source, R.id.item_live_room_time, "field 'time'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_live_room_content, "field 'content'", CustomFontTextView.class);
    // up, top and bottom are bound as plain View with no cast, so any view type works for these
    // ids.
    target.up = Utils.findRequiredView(source, R.id.item_live_room_dv_top, "field 'up'");
    target.top = Utils.findRequiredView(source, R.id.item_live_room_divider, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.item_live_room_dv_bottom, "field 'bottom'");
    target.imgListLay = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs_list, "field 'imgListLay'", ViewGroup.class);
    target.imgLay = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs, "field 'imgLay'", ViewGroup.class);
    target.imgLay1 = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs1, "field 'imgLay1'", ViewGroup.class);
    target.imgLay2 = Utils.findRequiredViewAsType(source, R.id.item_live_room_imgs2, "field 'imgLay2'", ViewGroup.class);
    // Clickable views are found once as plain View and then cast for the field, so the same object
    // fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.item_live_room_play, "field 'playBtn' and method 'playCLick'");
    target.playBtn = Utils.castView(view, R.id.item_live_room_play, "field 'playBtn'", ImageView.class);
    playBtnClickView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the main
    // thread has run, so a quick double tap reaches playCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img1, "field 'img1' and method 'imgClick1'");
    target.img1 = Utils.castView(view, R.id.item_live_room_img1, "field 'img1'", ImageView.class);
    img1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    // img2 and img3 share imgClick1 with img1; the handler receives the clicked view p0, so it can
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.item_live_room_img2, "field 'img2' and method 'imgClick1'");
    target.img2 = Utils.castView(view, R.id.item_live_room_img2, "field 'img2'", ImageView.class);
    img2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img3, "field 'img3' and method 'imgClick1'");
    target.img3 = Utils.castView(view, R.id.item_live_room_img3, "field 'img3'", ImageView.class);
    img3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img4, "field 'img4' and method 'imgClick2'");
    target.img4 = Utils.castView(view, R.id.item_live_room_img4, "field 'img4'", ImageView.class);
    img4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img5, "field 'img5' and method 'imgClick2'");
    target.img5 = Utils.castView(view, R.id.item_live_room_img5, "field 'img5'", ImageView.class);
    img5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img6, "field 'img6' and method 'imgClick2'");
    target.img6 = Utils.castView(view, R.id.item_live_room_img6, "field 'img6'", ImageView.class);
    img6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img7, "field 'img7' and method 'imgClick3'");
    target.img7 = Utils.castView(view, R.id.item_live_room_img7, "field 'img7'", ImageView.class);
    img7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img8, "field 'img8' and method 'imgClick3'");
    target.img8 = Utils.castView(view, R.id.item_live_room_img8, "field 'img8'", ImageView.class);
    img8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_live_room_img9, "field 'img9' and method 'imgClick3'");
    target.img9 = Utils.castView(view, R.id.item_live_room_img9, "field 'img9'", ImageView.class);
    img9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_live_room_single, "field 'ivSingle' and method 'singleClick'");
    target.ivSingle = Utils.castView(view, R.id.iv_item_live_room_single, "field 'ivSingle'", ImageView.class);
    singleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    // The description names only the method because this id fills no holder field; it is bound
    // just for its click.
    view = Utils.findRequiredView(source, R.id.iv_item_live_room_only, "method 'imgClick3'");
    onlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick3(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the clearing below still reaches the
    // holder while a repeat call sees null and throws.
    LiveRoomDynamicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.content = null;
    target.up = null;
    target.top = null;
    target.bottom = null;
    target.imgListLay = null;
    target.imgLay = null;
    target.imgLay1 = null;
    target.imgLay2 = null;
    target.playBtn = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
    target.img9 = null;
    target.ivSingle = null;

    // Removing each listener also drops that anonymous listener's captured reference to the
    // holder.
    playBtnClickView.setOnClickListener(null);
    playBtnClickView = null;
    img1ClickView.setOnClickListener(null);
    img1ClickView = null;
    img2ClickView.setOnClickListener(null);
    img2ClickView = null;
    img3ClickView.setOnClickListener(null);
    img3ClickView = null;
    img4ClickView.setOnClickListener(null);
    img4ClickView = null;
    img5ClickView.setOnClickListener(null);
    img5ClickView = null;
    img6ClickView.setOnClickListener(null);
    img6ClickView = null;
    img7ClickView.setOnClickListener(null);
    img7ClickView = null;
    img8ClickView.setOnClickListener(null);
    img8ClickView = null;
    img9ClickView.setOnClickListener(null);
    img9ClickView = null;
    singleClickView.setOnClickListener(null);
    singleClickView = null;
    // The only view has no holder field to clear, so releasing its listener and this reference is
    // all unbind does for it.
    onlyClickView.setOnClickListener(null);
    onlyClickView = null;
  }
}
