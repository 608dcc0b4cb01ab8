/*
 * Connects the views of NewesDetailActivity's screen to the activity's fields and sends clicks
 * from its buttons to five handler methods on that activity. The constructor looks up each view by
 * id under one root view and assigns it to the matching activity field. For each clickable view it
 * installs a debouncing listener and keeps the view in a private field of this class. unbind must
 * be called once after the screen is done: it nulls the activity fields and removes every listener
 * installed here, and a second call throws. Any layout used with this activity must contain every
 * id looked up here.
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
import android.widget.ImageView;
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
 * Holds the bound activity until unbind, plus one reference for each view that got a click
 * listener, because unbind needs those views to detach the listeners.
 */
public class NewesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings have
   * already been released.
   */
  private NewesDetailActivity target;

  /**
   * Each of these view fields holds a view that received a click listener in the constructor. Some
   * of these views, such as the shrink-play, back, share and font-size controls, have no field on
   * the activity, so these fields are the only references unbind can use.
   */
  private View view2131296700;

  private View view2131296544;

  private View view2131296610;

  private View view2131296690;

  private View view2131296609;

  private View view2131296576;

  private View view2131296934;

  private View view2131296940;

  private View view2131296472;

  private View view2131296339;

  private View view2131296607;

  private View view2131296603;

  /**
   * Uses the window's decor view as the lookup root. It must run after the activity's content view
   * is set; otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public NewesDetailActivity_ViewBinding(NewesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewesDetailActivity_ViewBinding(final NewesDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, quoting the given field
    // description, if the id is absent under source or the view has another class. A layout
    // missing any of these ids therefore fails here rather than later through a null field.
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
    target.newes_clickCount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'newes_clickCount'", CustomFontTextView.class);
    target.newes_source = Utils.findRequiredViewAsType(source, R.id.newes_detail_source, "field 'newes_source'", CustomFontTextView.class);
    target.voteTitle = Utils.findRequiredViewAsType(source, R.id.news_detail_vote_title, "field 'voteTitle'", CustomFontTextView.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.news_detail_web_container, "field 'webContainer'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.news_detail_top_toolbar, "field 'toolbar'", Toolbar.class);
    // When a view is both a field and a click source, it is found once and cast separately for the
    // field. It is then stored and given a listener, and the description names both uses, so a
    // failure message points at the field and the handler.
    view = Utils.findRequiredView(source, R.id.comment_layout_write_comment, "field 'comment_et' and method 'newesClick'");
    target.comment_et = Utils.castView(view, R.id.comment_layout_write_comment, "field 'comment_et'", CustomFontTextView.class);
    view2131296700 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches newesClick
    // only once.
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
    // comment_number, comment_doup and voteBtn share newesClick with comment_et, so that handler
    // can tell them apart only by the id of the view it is passed.
    view = Utils.findRequiredView(source, R.id.comment_layout_number, "field 'comment_number' and method 'newesClick'");
    target.comment_number = Utils.castView(view, R.id.comment_layout_number, "field 'comment_number'", CustomFontTextView.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newesClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_doup, "field 'comment_doup' and method 'newesClick'");
    target.comment_doup = Utils.castView(view, R.id.comment_layout_doup, "field 'comment_doup'", CustomFontTextView.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newesClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newes_detail_vote, "field 'voteBtn' and method 'newesClick'");
    target.voteBtn = Utils.castView(view, R.id.newes_detail_vote, "field 'voteBtn'", CustomFontTextView.class);
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newesClick(p0);
      }
    });
    // mBtnCollect goes to topClick, the same handler as the back, share and font-size controls
    // bound at the end. It does not go to newesClick like the comment-bar views bound before it.
    view = Utils.findRequiredView(source, R.id.comment_layout_collection, "field 'mBtnCollect' and method 'topClick'");
    target.mBtnCollect = Utils.castView(view, R.id.comment_layout_collection, "field 'mBtnCollect'", TextView.class);
    view2131296609 = view;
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
    target.newes_detail_ll_top = Utils.findRequiredViewAsType(source, R.id.newes_detail_ll_top, "field 'newes_detail_ll_top'", LinearLayout.class);
    // voicePlayLayout is the only view routed to OnClick; voicePlayIcon and voicePlayText inside
    // it are bound as fields only.
    view = Utils.findRequiredView(source, R.id.news_voice_play_layout, "field 'voicePlayLayout' and method 'OnClick'");
    target.voicePlayLayout = Utils.castView(view, R.id.news_voice_play_layout, "field 'voicePlayLayout'", LinearLayout.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.voicePlayIcon = Utils.findRequiredViewAsType(source, R.id.news_voice_play_icon, "field 'voicePlayIcon'", ImageView.class);
    target.voicePlayText = Utils.findRequiredViewAsType(source, R.id.news_voice_play, "field 'voicePlayText'", CustomFontTextView.class);
    // The two shrink controls are bound only for clicks and have no activity field. topttClick
    // receives whichever one was tapped as p0.
    view = Utils.findRequiredView(source, R.id.news_detail_top_shrink_play, "method 'topttClick'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topttClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_detail_top_shrink_tx, "method 'topttClick'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topttClick(p0);
      }
    });
    // Bound only for clicks; audioPlayClick can reach this view only through its parameter.
    view = Utils.findRequiredView(source, R.id.news_detail_audio_play, "method 'audioPlayClick'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioPlayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newes_detail_back, "method 'topClick'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_share, "method 'topClick'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newes_detail_font_size, "method 'topClick'");
    view2131296603 = view;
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
    // Reads target into a local and clears the field before anything else, so a second unbind
    // finds null and throws instead of clearing twice.
    NewesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every activity field drops the activity's references to the view tree. Code that
    // uses these fields after unbind gets null.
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
    target.newes_clickCount = null;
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
    target.comment_doup = null;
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
    target.newes_detail_ll_top = null;
    target.voicePlayLayout = null;
    target.voicePlayIcon = null;
    target.voicePlayText = null;

    // Removing each listener releases the anonymous listener objects, each of which captures the
    // activity. A view that outlives this binding then no longer keeps the activity reachable, and
    // the view fields are cleared after it.
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}
