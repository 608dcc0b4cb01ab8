/*
 * Shows one news article loaded from the ex_url extra. A pull-to-refresh fetch returns an FNews,
 * and setNewsData spreads it over the header, a WebView body, the media player, the vote options,
 * the related news and the latest comments. The loaded news, together with newsId and baseUrl, is
 * the state that the button handlers depend on, and taps before the first successful load only
 * show a toast. Likes and votes go to the server with encrypted parameters and update the held
 * FNews from the reply, while collections are stored on the device through CollectionUtils. Body
 * size comes from a saved level under news_font_size, and the title and body can be read aloud by
 * a speech synthesizer whose voiceState drives a single button.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseCanPlayActivity;
import com.welmenia.scfocus.beans.FCollect;
import com.welmenia.scfocus.beans.FComment;
import com.welmenia.scfocus.beans.FNews;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.FVoteItem;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.http.ParamsEditor;
import com.welmenia.scfocus.ui.adapter.TopicDeatilAdapter;
import com.welmenia.scfocus.ui.dialog.FontSizeDiaFragment;
import com.welmenia.scfocus.ui.util.IListShowData;
import com.welmenia.scfocus.ui.utils.CollectionUtils;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.widget.BasePlayerView;
import com.welmenia.scfocus.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 新闻详情（ex_url）：标题、来源与时间、正文、投票、相关新闻与最新评论；底部写评论、评论数、点赞、收藏、分享，
 * 顶部字体大小，正文可语音播报，音视频新闻可播放
 */
public class NewesDetailActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener {

    /**
     * Preference key for the chosen font level; it is read on start and when the dialog opens, and
     * written when a level is picked.
     */
    public static final String FONT_SIZE_KEY = "news_font_size";
    /**
     * Comment type sent with every comment request and passed on to CommentDetailActivity.
     */
    public static final int COMMENT_TYPE = 2;
    /**
     * How many of the latest comments this page asks for; the full list is in
     * CommentDetailActivity.
     */
    private static final int COMMENT_SHOW = 5;
    /**
     * Request code for the comment list screen; returning from it reloads the comments whatever
     * the result code.
     */
    private static final int REQUEST_COMMENT_LIST = 0x132;

    @BindView(R.id.news_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.newes_detail_content)
    protected LinearLayout contentLay;
    @BindView(R.id.app_bar)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_layout)
    protected CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.news_detail_top_base_lay)
    protected ViewGroup titleLay;
    @BindView(R.id.news_detail_comment_lay)
    protected ViewGroup commentLay;
    @BindView(R.id.news_detail_top_ttlay)
    protected ViewGroup topttLay;
    @BindView(R.id.news_detail_top_audio_lay)
    protected ViewGroup audioLay;
    @BindView(R.id.news_detail_video_container)
    protected AbsoluteLayout videoLay;
    @BindView(R.id.news_detail_audio_player_lay)
    protected AbsoluteLayout audioPlayLay;
    @BindView(R.id.news_detail_top_img)
    protected CustomEXImageView topImg;
    @BindView(R.id.newes_detail_title)
    protected CustomFontTextView newes_title;
    @BindView(R.id.newes_detail_time)
    protected CustomFontTextView newes_time;
    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView newes_clickCount;
    @BindView(R.id.newes_detail_source)
    protected CustomFontTextView newes_source;
    @BindView(R.id.news_detail_vote_title)
    protected CustomFontTextView voteTitle;
    @BindView(R.id.news_detail_web_container)
    protected ViewGroup webContainer;
    @BindView(R.id.news_detail_top_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.comment_layout_write_comment)
    protected CustomFontTextView comment_et;
    @BindView(R.id.newes_detail_opinion_ll)
    protected LinearLayout opinion_ll;
    @BindView(R.id.ll)
    protected ViewGroup commentShowedLay;
    @BindView(R.id.news_detail_lay_editor)
    protected ViewGroup editorLay;
    @BindView(R.id.news_detail_editor)
    protected CustomFontTextView editor;
    @BindView(R.id.comment_layout_number)
    protected CustomFontTextView comment_number;
    @BindView(R.id.comment_layout_doup)
    protected CustomFontTextView comment_doup;
    @BindView(R.id.newes_detail_vote)
    protected CustomFontTextView voteBtn;
    @BindView(R.id.comment_layout_collection)
    protected TextView mBtnCollect;
    @BindView(R.id.news_detail_vote_list)
    protected RecyclerView vote_list;
    @BindView(R.id.newes_detail_comment_list)
    protected RecyclerView comment_list;
    @BindView(R.id.newes_detail_relate_list)
    protected RecyclerView newes_list;
    @BindView(R.id.news_detail_news_title)
    protected CustomFontTextView relate_title;
    @BindView(R.id.news_detail_audio_time_played)
    protected CustomFontTextView audioTime;
    @BindView(R.id.can_scroll_view)
    protected NestedScrollView scrollView;
    @BindView(R.id.news_detail_player)
    protected BasePlayerView videoPlayer;
    @BindView(R.id.news_detail_bottom_space)
    protected Space bottomSpace;
    @BindView(R.id.newes_detail_ll_top)
    protected LinearLayout newes_detail_ll_top;
    @BindView(R.id.news_voice_play_layout)
    protected LinearLayout voicePlayLayout;
    @BindView(R.id.news_voice_play_icon)
    protected ImageView voicePlayIcon;
    @BindView(R.id.news_voice_play)
    protected CustomFontTextView voicePlayText;

    /**
     * Null until the first successful load; the handlers check it before acting.
     */
    private FNews news;
    /**
     * Created in code and added to webContainer instead of coming from the layout.
     */
    private WebView webView;
    /**
     * Created on the first comment result and reused, so later loads only swap its data.
     */
    private TopicDeatilAdapter commentAdapter;
    /**
     * Rebuilt on every load, so a refresh resets the chosen option.
     */
    private VoteAdapter voteAdapter;
    /**
     * Mirrors the collect button's state; doCollect decides between add and remove from it.
     */
    private boolean isCollected;
    /**
     * True when the article has a video or an audio URL; it gates the play buttons and the
     * collapsed play bar.
     */
    private boolean hasMedia;
    /**
     * Created on the first voice tap and destroyed in onDestroy.
     */
    private SpeechSynthesizer synthesizer;
    /**
     * 语音播报：0 未播，1 播放中，2 暂停
     */
    private int voiceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // baseUrl is both the detail request URL and the URL saved with a collection.
        baseUrl = getIntent().getStringExtra("ex_url");
        // Without a URL there is nothing to load, so the screen closes, and the return skips the
        // rest of the setup.
        if (TextUtils.isEmpty(baseUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        // The WebView must exist before applyFontSize, which sets its text zoom.
        webView = new WebView(this);
        webContainer.addView(webView);
        // Level 1 is the default when nothing has been saved.
        applyFontSize((Integer) SharedPreferencesUtil.getParam(this, FONT_SIZE_KEY, 1));
        newes_list.setLayoutManager(new LinearLayoutManager(this));
        // The lists sit inside the NestedScrollView, so their own nested scrolling is turned off
        // and the page scrolls as one.
        newes_list.setNestedScrollingEnabled(false);
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        comment_list.setNestedScrollingEnabled(false);
        vote_list.setLayoutManager(new LinearLayoutManager(this));
        vote_list.setNestedScrollingEnabled(false);
        // The like button is shown whenever the layout contains it.
        if (comment_doup != null) {
            comment_doup.setVisibility(View.VISIBLE);
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout bar, int offset) {
                // offset is 0 when expanded and reaches minus the total scroll range when fully
                // collapsed; with a range of 300, an offset of -300 counts as collapsed and -299
                // does not.
                boolean collapsed = -offset >= bar.getTotalScrollRange();
                // The small play bar appears only for media articles, and only once the header is
                // fully collapsed; INVISIBLE keeps its space in the layout.
                topttLay.setVisibility(hasMedia && collapsed ? View.VISIBLE : View.INVISIBLE);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used, because the detail has no further pages.
        refreshLayout.setLoadMoreEnabled(false);
        // Starts the first load through the refresh listener; nothing else requests the detail.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_newes_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        NetUtils.getNetAdapter().getNewsDetail(getOwnerName(), baseUrl, new AbsNetCallBack<FNews>(FNews.class) {
            @Override
            public void onSuc(FNews result) {
                // A null body is ignored, and whatever was shown before stays.
                if (result != null) {
                    setNewsData(result);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // An error shows a toast but keeps any earlier content.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Stops the refresh spinner when the request ends.
                refreshLayout.refreshComplete();
            }
        });
    }

    private void setNewsData(FNews data) {
        news = data;
        // newsId is the key for likes, votes, comments and the collection.
        newsId = data.getNewsId();
        newes_title.setText(data.getNewsTitle());
        newes_source.setText(data.getNewsSource());
        newes_time.setText(data.getPubTime());
        // The null check lets layouts without the click counter still load.
        if (newes_clickCount != null) {
            newes_clickCount.setText(getString(R.string.detail_click_count, data.getClickCount()));
        }
        editor.setText(data.getNewsEditor());
        // The editor row is hidden when no editor name is given.
        editorLay.setVisibility(TextUtils.isEmpty(data.getNewsEditor()) ? View.GONE : View.VISIBLE);
        // The body HTML goes straight into the WebView; missing content loads an empty page.
        webView.loadDataWithBaseURL(null, TextUtils.isEmpty(data.getNewsContent()) ? "" : data.getNewsContent(), "text/html", "utf-8", null);
        setMedia(data);
        // Runs after news is set, because refreshDoUp reads its like count and liked state.
        refreshDoUp();

        // The opinion block shows only when the vote list has items.
        opinion_ll.setVisibility(ListUtils.isListValued(data.getVoteList()) ? View.VISIBLE : View.GONE);
        voteTitle.setText(data.getVoteTitle());
        // A new adapter on each load clears any earlier choice.
        voteAdapter = new VoteAdapter(data.getVoteList());
        vote_list.setAdapter(voteAdapter);

        List<IListShowData> relate = new ArrayList<>();
        if (data.getRelateList() != null) {
            for (NewsItem item : data.getRelateList()) {
                // View type 1 selects the related-news row style in TopicDeatilAdapter.
                item.setViewType(1);
                relate.add(item);
            }
        }
        // The related-news heading is hidden when the list is empty.
        relate_title.setVisibility(relate.isEmpty() ? View.GONE : View.VISIBLE);
        newes_list.setAdapter(new TopicDeatilAdapter(this, relate));

        // Collection state and the latest comments are requested only once newsId is known; the
        // results come back through onCollectCheckResult and onCommentGetListSuc.
        checkCollect(newsId);
        getCommentNews(newsId, COMMENT_TYPE, COMMENT_SHOW, 0);
    }

    /**
     * 有题图时显示题图；视频新闻在题图处播放，音频新闻把播放器放进音频栏
     */
    private void setMedia(FNews data) {
        String video = data.getNewsVideo(), audio = data.getNewsAudio();
        // Either URL counts as media.
        hasMedia = !TextUtils.isEmpty(video) || !TextUtils.isEmpty(audio);
        // The top image shows only when there is an image and no video, because a video takes its
        // place.
        topImg.setVisibility(TextUtils.isEmpty(data.getNewsImage()) || !TextUtils.isEmpty(video) ? View.GONE : View.VISIBLE);
        if (topImg.getVisibility() == View.VISIBLE) {
            GlideUtil.getGlideWithSmall169Def(this, data.getNewsImage()).into(topImg);
        }
        videoLay.setVisibility(TextUtils.isEmpty(video) ? View.GONE : View.VISIBLE);
        // The audio bar shows only for audio without video; when both exist, the video is used.
        audioLay.setVisibility(TextUtils.isEmpty(audio) || !TextUtils.isEmpty(video) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(video)) {
            videoPlayer.setUp(video);
        } else if (!TextUtils.isEmpty(audio)) {
            ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
            // For audio, the one player view is moved out of the video container into the audio
            // bar before setUp.
            audioPlayLay.addView(videoPlayer);
            videoPlayer.setUp(audio);
        }
        ((TextView) findViewById(R.id.news_detail_top_shrink_tx)).setText(data.getNewsTitle());
    }

    @OnClick({R.id.comment_layout_write_comment, R.id.comment_layout_number, R.id.comment_layout_doup, R.id.newes_detail_vote})
    public void newesClick(View view) {
        // All four actions need loaded news; the toast tells a load still running apart from one
        // that failed.
        if (news == null) {
            toast(refreshLayout.isRefreshing() ? "数据正在加载" : getString(R.string.data_wrong));
            return;
        }
        switch (view.getId()) {
            case R.id.comment_layout_write_comment:
                showCommentDialog(newsId, null, COMMENT_TYPE);
                break;
            case R.id.comment_layout_number:
                Intent intent = new Intent(this, CommentDetailActivity.class);
                intent.putExtra("ex_id", newsId);
                intent.putExtra("ex_comment_type", COMMENT_TYPE);
                // The result comes back in onActivityResult, which reloads the latest comments.
                startActivityForResult(intent, REQUEST_COMMENT_LIST);
                break;
            case R.id.comment_layout_doup:
                doUp();
                break;
            case R.id.newes_detail_vote:
                vote();
                break;
        }
    }

    @OnClick({R.id.comment_layout_collection, R.id.newes_detail_back, R.id.comment_layout_share, R.id.newes_detail_font_size})
    public void topClick(View view) {
        switch (view.getId()) {
            // Back, collect and share do not need the shared news check here; doCollect and share
            // check for null themselves.
            case R.id.newes_detail_back:
                finish();
                break;
            case R.id.comment_layout_collection:
                doCollect();
                break;
            case R.id.comment_layout_share:
                // Sharing needs both loaded news and a share URL.
                if (news != null && !TextUtils.isEmpty(news.getNewsShareUrl())) {
                    showShareFragment(news, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> sharePair) {
                        }
                    });
                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
            case R.id.newes_detail_font_size:
                // The dialog opens on the saved level, or on 1 by default.
                FontSizeDiaFragment dialog = FontSizeDiaFragment.newInstance((Integer) SharedPreferencesUtil.getParam(this, FONT_SIZE_KEY, 1));
                dialog.setCallBack(new BaseDialogFragment.ICallBack() {
                    @Override
                    public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
                        // msg.what carries the chosen level; it is saved first, so the next
                        // article opens at the same size.
                        SharedPreferencesUtil.setParam(NewesDetailActivity.this, FONT_SIZE_KEY, msg.what);
                        applyFontSize(msg.what);
                    }
                });
                safeShowDialog(dialog, "dia_font_size_fragment");
                break;
        }
    }

    @OnClick({R.id.news_detail_top_shrink_play, R.id.news_detail_top_shrink_tx})
    public void topttClick(View view) {
        // The collapsed bar's controls act exactly like the audio bar's play button.
        audioPlayClick(view);
    }

    @OnClick(R.id.news_detail_audio_play)
    public void audioPlayClick(View view) {
        if (!hasMedia) {
            return;
        }
        // togglePlay returns the new state, which sets both play labels so the audio bar and the
        // collapsed bar agree.
        boolean playing = videoPlayer.togglePlay();
        ((TextView) findViewById(R.id.news_detail_audio_play)).setText(playing ? R.string.detail_pause : R.string.detail_play);
        ((TextView) findViewById(R.id.news_detail_top_shrink_play)).setText(playing ? R.string.detail_pause : R.string.detail_play);
        // Shows the position at the moment of the tap, for example 125000 ms gives 125 s and the
        // text 02:05; it is not updated during playback.
        int seconds = videoPlayer.getCurrentPosition() / 1000;
        audioTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * 语音播报正文：未播时开始，播放中暂停，暂停时继续
     */
    @OnClick(R.id.news_voice_play_layout)
    public void OnClick(View view) {
        if (news == null) {
            return;
        }
        if (synthesizer == null) {
            // Created on first use and reused for later taps.
            synthesizer = SpeechSynthesizer.createSynthesizer(this, null);
        }
        // voiceState changes only through voiceListener callbacks, so the button follows what the
        // engine reports rather than the tap itself.
        if (voiceState == 1) {
            synthesizer.pauseSpeaking();
        } else if (voiceState == 2) {
            synthesizer.resumeSpeaking();
        } else {
            // Reads the title, a full stop, then the body as plain text; Html.fromHtml drops the
            // markup, so <p>Hi</p> is read as Hi.
            String text = news.getNewsTitle() + "。" + Html.fromHtml(TextUtils.isEmpty(news.getNewsContent()) ? "" : news.getNewsContent());
            synthesizer.startSpeaking(text, voiceListener);
        }
    }

    /**
     * Turns engine events into voiceState: begin and resume set 1, pause sets 2 and completion
     * sets 0.
     */
    private final SynthesizerListener voiceListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            setVoiceState(1);
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakPaused() {
            setVoiceState(2);
        }

        @Override
        public void onSpeakResumed() {
            setVoiceState(1);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // Completion, with or without an error, resets the state to 0, so the next tap starts
            // over.
            setVoiceState(0);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void setVoiceState(int state) {
        voiceState = state;
        // Each state offers the next action: 1 shows pause, 2 shows resume and 0 shows play; the
        // icon shows pause only while speaking.
        voicePlayText.setText(state == 1 ? R.string.detail_voice_pause : state == 2 ? R.string.detail_voice_resume : R.string.detail_voice_play);
        voicePlayIcon.setImageResource(state == 1 ? R.mipmap.icon_voice_pause : R.mipmap.icon_voice_play);
    }

    private void applyFontSize(int size) {
        // The level is clamped to the ZOOMS range, so an out-of-range saved value still maps to a
        // valid zoom percentage.
        int zoom = FontSizeDiaFragment.ZOOMS[Math.max(0, Math.min(size, FontSizeDiaFragment.ZOOMS.length - 1))];
        webView.getSettings().setTextZoom(zoom);
        // The title scales from 20sp by the same percentage, for example a zoom of 120 gives 24sp.
        newes_title.setTextSize(20 * zoom / 100f);
    }

    private void doUp() {
        FUsers user = UserManager.getInstance().getUser();
        // Liking needs a signed-in user; otherwise the login flow starts and nothing is sent.
        if (user == null) {
            toLogin();
            return;
        }
        ParamsEditor pe = new ParamsEditor().put("userId", user.getUserId()).put("newsId", newsId);
        // The parameters are encrypted with the user's token before sending.
        NetUtils.getNetAdapter().doUpForNews(getOwnerName(), pe.getEncryptedParams(user.getToken()), new AbsNetCallBack<FNews>(FNews.class) {
            @Override
            public void onSuc(FNews result) {
                // The reply's liked flag and count replace the local ones, so the button follows
                // the server's state.
                news.setDigg(result.isDigg());
                news.setCountDigg(result.getCountDigg());
                refreshDoUp();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    private void refreshDoUp() {
        if (comment_doup != null) {
            comment_doup.setText(getString(R.string.detail_doup_count, news.getCountDigg()));
            // Red text marks a liked article, and dark grey an unliked one.
            comment_doup.setTextColor(news.isDigg() ? ContextCompat.getColor(this, R.color.colorRedMain) : Color.DKGRAY);
        }
    }

    private void vote() {
        FUsers user = UserManager.getInstance().getUser();
        // An option must be chosen before login is checked, so a vote with no choice never opens
        // login.
        if (voteAdapter == null || voteAdapter.choice < 0) {
            toast(R.string.detail_vote_choose);
            return;
        }
        if (user == null) {
            toLogin();
            return;
        }
        ParamsEditor pe = new ParamsEditor().put("userId", user.getUserId()).put("newsId", newsId)
                .put("optionId", news.getVoteList().get(voteAdapter.choice).getOptionId());
        NetUtils.getNetAdapter().addVote(getOwnerName(), pe.getEncryptedParams(user.getToken()), new AbsListNetCallback<FVoteItem>(FVoteItem.class) {
            @Override
            public void onSuc(List<FVoteItem> list) {
                // The reply list, which carries counts, replaces the local list and switches the
                // adapter into results mode.
                news.setVoteList(list);
                voteAdapter.setVoted(list);
                voteBtn.setText(R.string.detail_voted);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    @Override
    protected void onCollectCheckResult(int collectionItems) {
        // Any count above zero means this article is already collected.
        setBtnCollectStyle(collectionItems > 0);
    }

    private void setBtnCollectStyle(boolean isCollected) {
        // The field and the button's look are set together, so doCollect acts on the state the
        // button shows.
        this.isCollected = isCollected;
        mBtnCollect.setText(isCollected ? R.string.mine_collection_succ : R.string.newes_collection);
        mBtnCollect.setTextColor(ContextCompat.getColor(this, isCollected ? R.color.white : R.color.colorFontSelect));
        mBtnCollect.setBackgroundResource(isCollected ? R.drawable.bg_red_ra : R.drawable.bg_look_back);
    }

    private void doCollect() {
        if (news == null) {
            toast(R.string.data_wrong);
            return;
        }
        if (isCollected) {
            // Removal goes by newsId, the same id used when adding.
            CollectionUtils.getInstance().removeCollection(newsId);
            setBtnCollectStyle(false);
            toast(R.string.mine_collection_removed_toast);
        } else {
            FCollect collect = new FCollect();
            collect.setId(newsId);
            collect.setUrl(baseUrl);
            collect.setTitle(news.getNewsTitle());
            collect.setImg(news.getNewsImage());
            collect.setTime(news.getPubTime());
            // Data type 1 marks a news article among the collections; MyCollectionActivity passes
            // it on as the news type.
            collect.setDataType(1);
            collect.setSharedUrl(news.getNewsShareUrl());
            CollectionUtils.getInstance().addCollection(collect);
            setBtnCollectStyle(true);
            toast(R.string.mine_collection_succ_toast);
        }
    }

    @Override
    protected void onCommentGetListSuc(int number, List<FComment> list) {
        // The total count arrives separately from the rows, so the badge can be larger than the
        // number of rows shown.
        refreshCommentNumber(number);
        List<IListShowData> rows = new ArrayList<>();
        if (list != null) {
            for (FComment comment : list) {
                // View type 3 selects the comment row style in TopicDeatilAdapter.
                comment.setViewType(3);
                rows.add(comment);
            }
        }
        commentShowedLay.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter is built once with its reply click handler; later loads only replace its
        // data.
        if (commentAdapter == null) {
            commentAdapter = new TopicDeatilAdapter(this, rows);
            commentAdapter.setItemInternalClick(replyClick);
            comment_list.setAdapter(commentAdapter);
        } else {
            commentAdapter.setData(rows);
        }
    }

    private final OnItemInternalClick replyClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // A reply targets the tapped comment's id under the same news.
            showCommentDialog(newsId, ((FComment) commentAdapter.getItem(position)).getCommentId(), COMMENT_TYPE);
        }
    };

    @Override
    protected void onCommentSendSuc(int number) {
        // After sending, the count updates at once and the latest comments are reloaded.
        refreshCommentNumber(number);
        getCommentNews(newsId, COMMENT_TYPE, COMMENT_SHOW, 0);
    }

    private void refreshCommentNumber(int number) {
        // For example, 0 shows the no-comment text, 42 shows the count text with 42, and 150 shows
        // the capped text used above 99.
        comment_number.setText(number <= 0 ? getString(R.string.detail_comment_no)
                : number > 99 ? getString(R.string.detail_comment_counts) : getString(R.string.detail_comment_count, number));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, but only once an article has loaded.
        if (requestCode == REQUEST_COMMENT_LIST && !TextUtils.isEmpty(newsId)) {
            getCommentNews(newsId, COMMENT_TYPE, COMMENT_SHOW, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Both are released before super.onDestroy; the synthesizer exists only if voice reading
        // was used.
        if (synthesizer != null) {
            synthesizer.destroy();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * 投票选项：投票前点选一项，投票后显示各项票数
     */
    class VoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Replaced by the server's list after voting.
         */
        private List<FVoteItem> items;
        /**
         * Once true, rows show counts and stop taking taps.
         */
        private boolean voted;
        /**
         * Index of the picked option, or -1 for none; vote() reads it.
         */
        int choice = -1;

        VoteAdapter(List<FVoteItem> items) {
            this.items = items;
        }

        void setVoted(List<FVoteItem> items) {
            this.items = items;
            voted = true;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            // Rows are plain TextViews built in code, so no row layout file is used.
            tv.setPadding(0, 20, 0, 20);
            tv.setTextSize(15);
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FVoteItem item = items.get(position);
            TextView tv = (TextView) holder.itemView;
            // Before voting, a row reads ○ plus the name, or ● plus the name for the pick; after
            // voting it shows the name with its count.
            tv.setText(voted ? getString(R.string.detail_vote_count, item.getOptionName(), item.getCount())
                    : (position == choice ? "● " : "○ ") + item.getOptionName());
            // The picked row stays red after voting as well.
            tv.setTextColor(position == choice ? ContextCompat.getColor(NewesDetailActivity.this, R.color.colorRedMain) : Color.DKGRAY);
            tv.setOnClickListener(voted ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws every row, so the old pick loses its mark.
                    choice = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null vote list shows no rows.
            return items == null ? 0 : items.size();
        }
    }
}
