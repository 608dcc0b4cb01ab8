/*
 * Looks up the views of a CountyNewsDetailActivity by id under one root view, stores them in the
 * activity's fields, and attaches click listeners that forward to the activity's newesClick,
 * topClick, topttClick and audioPlayClick methods. All binding happens at once in the constructor
 * on the UI thread. unbind later clears the same fields and detaches every listener attached here.
 * The view fields kept in this class exist only so unbind can reach the clickable views again. A
 * binding is single use: unbind may run once, and a second call throws.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.ui.widget.BasePlayerView;

/**
 * Implements Unbinder so the activity can hold this binding and release every view reference in
 * one call when its views go away.
 */
public class CountyNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null also records that
   * unbinding has already happened.
   */
  private CountyNewsDetailActivity target;

  /**
   * The ten View fields from here on each keep one clickable view, in the order listeners are
   * attached, so that unbind can clear its listener; nothing else in this class reads them.
   */
  private View view2131296474;

  private View view2131296472;

  private View view2131297191;

  private View view2131296469;

  private View view2131297207;

  private View view2131297208;

  private View view2131297193;

  private View view2131297179;

  private View view2131296473;

  private View view2131297183;

  /**
   * Form for an activity: the window's decor view is the root, so every id is searched through the
   * whole window content. The activity's content view must already be set, or the required lookups
   * fail.
   */
  @UiThread
  public CountyNewsDetailActivity_ViewBinding(CountyNewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountyNewsDetailActivity_ViewBinding(final CountyNewsDetailActivity target, View source) {
    this.target = target;

    // Holder reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.news_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.newes_detail_content, "field 'contentLay'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.news_detail_top_base_lay, "field 'titleLay'", ViewGroup.class);
    target.commentLay = Utils.findRequiredViewAsType(source, R.id.news_detail_comment_lay, "field 'commentLay'", ViewGroup.class);
    target.topttLay = Utils.findRequiredViewAsType(source, R.id.news_detail_top_ttlay, "field 'topttLay'", ViewGroup.class);
    target.audioLay = Utils.findRequiredViewAsType(source, R.id.news_detail_top_audio_lay, "field 'audioLay'", ViewGroup.class);
    target.videoLay = Utils.findRequiredViewAsType(source, R.id.news_detail_video_container, "field 'videoLay'", AbsoluteLayout.class);
    target.audioPlayLay = Utils.findRequiredViewAsType(source, R.id.news_detail_audio_player_lay, "field 'audioPlayLay'", AbsoluteLayout.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.news_detail_top_img, "field 'topImg'", CustomEXImageView.class);
    target.newes_title = Utils.findRequiredViewAsType(source, R.id.newes_detail_title, "field 'newes_title'", CustomFontTextView.class);
    target.newes_time = Utils.findRequiredViewAsType(source, R.id.newes_detail_time, "field 'newes_time'", CustomFontTextView.class);
    target.newes_source = Utils.findRequiredViewAsType(source, R.id.newes_detail_source, "field 'newes_source'", CustomFontTextView.class);
    target.voteTitle = Utils.findRequiredViewAsType(source, R.id.news_detail_vote_title, "field 'voteTitle'", CustomFontTextView.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.news_detail_web_container, "field 'webContainer'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.news_detail_top_toolbar, "field 'toolbar'", Toolbar.class);
    // Found untyped first because the same view gets a field, a stored reference and a listener;
    // the description names both the field and the method, so a failed lookup points at both.
    view = Utils.findRequiredView(source, R.id.comment_layout_write_comment, "field 'comment_et' and method 'newesClick'");
    target.comment_et = Utils.castView(view, R.id.comment_layout_write_comment, "field 'comment_et'", CustomFontTextView.class);
    view2131296474 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still pending on the main thread, so a fast double tap calls newesClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newesClick(p0);
      }
    });
    target.opinion_ll = Utils.findRequiredViewAsType(source, R.id.newes_detail_opinion_ll, "field 'opinion_ll'", LinearLayout.class);
    target.commentShowedLay = Utils.findRequiredViewAsType(source, R.id.ll, "field 'commentShowedLay'", ViewGroup.class);
    target.editorLay = Utils.findRequiredViewAsType(source, R.id.news_detail_lay_editor, "field 'editorLay'", ViewGroup.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.news_detail_editor, "field 'editor'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_number, "field 'comment_number' and method 'newesClick'");
    target.comment_number = Utils.castView(view, R.id.comment_layout_number, "field 'comment_number'", CustomFontTextView.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newesClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newes_detail_vote, "field 'voteBtn' and method 'newesClick'");
    target.voteBtn = Utils.castView(view, R.id.newes_detail_vote, "field 'voteBtn'", CustomFontTextView.class);
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newesClick(p0);
      }
    });
    // The collection button both fills mBtnCollect and routes to topClick, the same handler as the
    // back, share and font size views bound below, so topClick has to tell them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.comment_layout_collection, "field 'mBtnCollect' and method 'topClick'");
    target.mBtnCollect = Utils.castView(view, R.id.comment_layout_collection, "field 'mBtnCollect'", TextView.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick(p0);
      }
    });
    target.vote_list = Utils.findRequiredViewAsType(source, R.id.news_detail_vote_list, "field 'vote_list'", RecyclerView.class);
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.newes_detail_comment_list, "field 'comment_list'", RecyclerView.class);
    target.newes_list = Utils.findRequiredViewAsType(source, R.id.newes_detail_relate_list, "field 'newes_list'", RecyclerView.class);
    target.relate_title = Utils.findRequiredViewAsType(source, R.id.news_detail_news_title, "field 'relate_title'", CustomFontTextView.class);
    target.audioTime = Utils.findRequiredViewAsType(source, R.id.news_detail_audio_time_played, "field 'audioTime'", CustomFontTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.news_detail_player, "field 'videoPlayer'", BasePlayerView.class);
    target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.news_detail_bottom_space, "field 'bottomSpace'", Space.class);
    // From here on the views only get listeners and no activity field; the activity reaches them
    // only through the view argument of its click methods.
    view = Utils.findRequiredView(source, R.id.news_detail_top_shrink_play, "method 'topttClick'");
    view2131297207 = view;
    // The shrink play view and the shrink text view below both call topttClick, so either one
    // starts the same action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topttClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_detail_top_shrink_tx, "method 'topttClick'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topttClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_detail_audio_play, "method 'audioPlayClick'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioPlayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newes_detail_back, "method 'topClick'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_share, "method 'topClick'");
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newes_detail_font_size, "method 'topClick'");
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountyNewsDetailActivity target = this.target;
    // The first call clears target, so any later call throws here instead of touching views that
    // may already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so the guard above holds for later calls even if a
    // step below throws.
    this.target = null;

    // After these lines every bound field in the activity is null, so activity code that touches
    // these views after unbind gets a NullPointerException.
    target.refreshLayout = null;
    target.contentLay = null;
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.titleLay = null;
    target.commentLay = null;
    target.topttLay = null;
    target.audioLay = null;
    target.videoLay = null;
    target.audioPlayLay = null;
    target.topImg = null;
    target.newes_title = null;
    target.newes_time = null;
    target.newes_source = null;
    target.voteTitle = null;
    target.webContainer = null;
    target.toolbar = null;
    target.comment_et = null;
    target.opinion_ll = null;
    target.commentShowedLay = null;
    target.editorLay = null;
    target.editor = null;
    target.comment_number = null;
    target.voteBtn = null;
    target.mBtnCollect = null;
    target.vote_list = null;
    target.comment_list = null;
    target.newes_list = null;
    target.relate_title = null;
    target.audioTime = null;
    target.scrollView = null;
    target.videoPlayer = null;
    target.bottomSpace = null;

    // Each listener is an inner class that refers to the activity; detaching it and then dropping
    // the view reference leaves neither the views nor this binding pointing at the activity.
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
  }
}
