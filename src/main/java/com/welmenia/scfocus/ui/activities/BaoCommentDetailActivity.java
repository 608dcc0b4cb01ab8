/*
 * Shows one submission (rebellion) with its likes, media and report action above a paged comment
 * list. onCreate reads the submission from the intent, moves the header and footer views into a
 * CommentAdapter, fills the header and requests comment page 0. Requesting comments and the
 * comment dialog are inherited; their results come back through onCommentGetListSuc,
 * onCommentGetListEnd and onCommentSendSuc. A like is flipped locally only after the server
 * accepts doUpForDynamics, and it is then broadcast as a DoUpEvent.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.base.BaseCanPlayActivity;
import com.welmenia.scfocus.beans.DoUpEvent;
import com.welmenia.scfocus.beans.FComment;
import com.welmenia.scfocus.beans.FRebellion;
import com.welmenia.scfocus.beans.ImageUr;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.http.ParamsEditor;
import com.welmenia.scfocus.ui.adapter.PicAdapter;
import com.welmenia.scfocus.ui.adapter.holder.TopicDetailCommentHolder;
import com.welmenia.scfocus.ui.dialog.ConfirmFragment;
import com.welmenia.scfocus.ui.util.IListShowData;
import com.welmenia.scfocus.ui.utils.GlideCircleTransform;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.SkipUtil;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 报料详情：报料本身（点赞、举报、图片、视频）与它的评论，可写评论与回复。
 * 点赞后以 DoUpEvent 把 do_up_pos 行的状态交回列表
 */
public class BaoCommentDetailActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    /**
     * Number of comments requested per page.
     */
    private static final int CAPACITY = 10;

    protected CanRefreshLayout refreshLayout;
    protected RecyclerView comment_list;
    protected CanRecyclerViewHeaderFooter footer;
    protected ProgressBar pb;
    protected View allLoaded;
    protected ViewGroup layFootNormal;
    protected View layFootEmpty;
    protected ImageView img;
    protected CustomFontTextView name;
    protected CustomFontTextView time;
    protected TextViewExpandableAnimation intro;
    protected RecyclerView pic_list;
    protected ViewGroup video_rl;
    protected ImageView coverImage;
    protected View singleTemp;
    protected ImageView play;
    protected ViewGroup four_ll;
    protected CustomEXImageView img1;
    protected CustomEXImageView img2;
    protected CustomEXImageView img3;
    protected CustomEXImageView img4;
    protected CustomEXImageView img5;
    protected CustomEXImageView img6;
    protected ViewGroup rl_type;
    protected CustomFontTextView tvUp;
    protected CustomFontTextView tvComment;
    protected LinearLayout llComment;
    protected CustomFontTextView tv_comment_count;
    protected CustomFontTextView bao_title;
    protected CustomFontTextView address_cv;
    protected CustomFontTextView tv_report;

    /**
     * The submission from ex_data; its like flag and count are changed in place after a like.
     */
    private FRebellion rebellion;
    /**
     * Comment type passed to every comment request and dialog; 4 when the intent has none.
     */
    private int commentType;
    /**
     * The list row to update through DoUpEvent; -1 when none is given.
     */
    private int doUpPos;
    /**
     * Loaded comments in page order; adapter position p shows comments.get(p - 1).
     */
    private final List<IListShowData> comments = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * Next page to request; onRefresh resets it to 0, and each successful page advances it.
     */
    private int index;
    /**
     * Comment total reported by the server, used for the counts and to decide whether more pages
     * exist.
     */
    private int total;
    private ConfirmFragment confirmFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.rebllion_detail_title);
        rebellion = (FRebellion) getIntent().getSerializableExtra("ex_data");
        commentType = getIntent().getIntExtra("ex_comment_type", 4);
        doUpPos = getIntent().getIntExtra("do_up_pos", -1);
        // Nothing can be shown without a submission, so the screen closes before any view is set
        // up.
        if (rebellion == null) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        // The header and footer are detached from the layout first, because a view that still has
        // a parent cannot become a RecyclerView row.
        View header = findViewById(R.id.bao_detail_header);
        ((ViewGroup) header.getParent()).removeView(header);
        ((ViewGroup) footer.getParent()).removeView(footer);
        adapter = new CommentAdapter(header, footer);
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        comment_list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load more stays off until a loaded page shows there are more comments than are loaded.
        refreshLayout.setLoadMoreEnabled(false);
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking needs a logged-in user, since doUp reads the user's id and token.
                if (UserManager.isLoginS()) {
                    doUp();
                } else {
                    toLogin();
                }
            }
        });
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                // One ConfirmFragment is reused, and its callback is set again before every show.
                if (confirmFragment == null) {
                    confirmFragment = new ConfirmFragment();
                }
                confirmFragment.setCallBack(reportCallBack);
                confirmFragment.show(getSupportFragmentManager(), "report_fragment");
            }
        });
        // The header is filled before the first comment request.
        showRebellion();
        onRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_bao_comment_detail);
        ButterKnife.bind(this);
    }

    private void showRebellion() {
        name.setText(rebellion.getUserName());
        time.setText(DateUtils.formatDate(DateUtils.getDataDate(rebellion), "MM-dd HH:mm"));
        // A topic is shown wrapped in # signs, so topic News shows as #News#. Without a topic, the
        // title names the disclose type.
        bao_title.setText(TextUtils.isEmpty(rebellion.getTopic()) ? getString(FRebellion.getTypeStrRes(rebellion.getDiscloseType()))
                : "#" + rebellion.getTopic() + "#");
        intro.setText(rebellion.getDiscloseText());
        address_cv.setText(rebellion.getLocation());
        address_cv.setVisibility(TextUtils.isEmpty(rebellion.getLocation()) ? View.GONE : View.VISIBLE);
        GlideUtil.getGlid(this, rebellion.getUserAvator()).error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(this)).into(img);
        llComment.setVisibility(View.GONE);
        showUp();
        List<ImageUr> images = rebellion.getDiscloseImage();
        video_rl.setVisibility(View.GONE);
        four_ll.setVisibility(View.GONE);
        pic_list.setVisibility(View.GONE);
        // Media priority: a video wins over images, exactly four images use the 2x2 layout, and
        // any other non-empty image count uses a three-column grid.
        if (!TextUtils.isEmpty(rebellion.getDiscloseVideo())) {
            video_rl.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithMid169DefNoFit(this, rebellion.getCoverImage()).into(coverImage);
        } else if (ListUtils.isListValued(images) && images.size() == 4) {
            four_ll.setVisibility(View.VISIBLE);
            // These four views match, in order, the ids that imgClick maps to indexes 0 to 3.
            CustomEXImageView[] views = {img1, img2, img4, img5};
            for (int i = 0; i < 4; i++) {
                GlideUtil.loadImgWith11Def(this, images.get(i).getImageUrl(), views[i]);
            }
        } else if (ListUtils.isListValued(images)) {
            pic_list.setVisibility(View.VISIBLE);
            pic_list.setLayoutManager(new GridLayoutManager(this, 3));
            // The grid does not scroll on its own, so it moves with the comment list it sits in.
            pic_list.setNestedScrollingEnabled(false);
            pic_list.setAdapter(new PicAdapter(this, images));
        }
        // The media area is hidden only when there is neither a video nor an image.
        rl_type.setVisibility(video_rl.getVisibility() == View.VISIBLE || ListUtils.isListValued(images) ? View.VISIBLE : View.GONE);
    }

    private void showUp() {
        // The icon and text color show whether the current user has liked the submission.
        Drawable d = getResources().getDrawable(rebellion.getIsDigg() ? R.mipmap.icon_compere_btn_press : R.mipmap.icon_compere_btn_normal);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tvUp.setDrawables(d, null, null, null);
        tvUp.setTextColor(getResources().getColor(rebellion.getIsDigg() ? R.color.colorRedMain : R.color.colorOpinionSelectNo));
        // A count of 0 or below shows the fixed label instead of a number.
        tvUp.setText(rebellion.getCountDigg() > 0 ? String.valueOf(rebellion.getCountDigg()) : "点赞");
    }

    private void showCommentCount() {
        // Same rule for the comment button: a number when total > 0, otherwise the label.
        // tv_comment_count always shows total.
        tvComment.setText(total > 0 ? String.valueOf(total) : getString(R.string.rebllion_comment));
        tv_comment_count.setText(getString(R.string.comment_count, total));
    }

    private void doUp() {
        // These parameters are sent signed, through getEncryptedParams with the user's token.
        ParamsEditor params = new ParamsEditor();
        params.put("dynamicId", rebellion.getInfoId());
        params.put("userId", UserManager.getInstance().getUser().getUserId());
        params.put("fType", 2);
        // The enlarge effect plays on the tap, before the server answers.
        tvUp.setDrawableEnlarge();
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), params.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        // A failure or an empty reply leaves the like state unchanged.
                        if (result == null || !result.isSuccess()) {
                            return;
                        }
                        // The same call toggles the like, so the local state flips: not liked with
                        // 7 becomes liked with 8, and liked with 8 becomes not liked with 7.
                        boolean digg = !rebellion.getIsDigg();
                        rebellion.setIsDigg(digg);
                        rebellion.setCountDigg(rebellion.getCountDigg() + (digg ? 1 : -1));
                        showUp();
                        if (digg) {
                            // Only a new like triggers addInvitation.
                            addInvitation(9, false);
                        }
                        // Lets the list screen update row doUpPos with the new state and count.
                        EventBus.getDefault().post(new DoUpEvent(doUpPos, digg, rebellion.getCountDigg()));
                        // Recorded as user operation 13 for the current channel.
                        SkipUtil.skipToAddUserOperate(BaoCommentDetailActivity.this, getOwnerName(), 13, 3,
                                "投稿点赞", rebellion.getInfoId(), Cache.getInstance().getCurrentChannelId());
                    }
                });
    }

    private final BaseDialogFragment.ICallBack reportCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // Any message from the dialog counts as a confirmation. The report is recorded as user
            // operation 17 and a success toast is shown.
            SkipUtil.skipToAddUserOperate(BaoCommentDetailActivity.this, getOwnerName(), 17, 3,
                    "投稿举报", rebellion.getInfoId(), Cache.getInstance().getCurrentChannelId());
            toast(R.string.rebllion_report_succ);
        }
    };

    @Override
    public void onRefresh() {
        // Restarts from page 0; onCommentGetListSuc clears the list when that page arrives.
        index = 0;
        getCommentNews(rebellion.getInfoId(), commentType, CAPACITY, index);
    }

    @Override
    public void onLoadMore() {
        // Requests page index, which has already moved past the last loaded page.
        getCommentNews(rebellion.getInfoId(), commentType, CAPACITY, index);
    }

    @Override
    protected void onCommentGetListSuc(int number, List<FComment> list) {
        // Page 0 replaces the list; later pages append to it.
        if (index == 0) {
            comments.clear();
        }
        if (list != null) {
            comments.addAll(list);
        }
        index++;
        total = number;
        showCommentCount();
        adapter.notifyDataSetChanged();
        // With a total of 23 and 10 per page, pages 0 and 1 give 20 comments, so load more stays
        // on. Page 2 brings the count to 23 and shows the all-loaded footer.
        boolean more = comments.size() < total;
        refreshLayout.setLoadMoreEnabled(more);
        pb.setVisibility(View.GONE);
        // The footer shows the empty state when there are no comments, and the normal footer
        // otherwise.
        layFootEmpty.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        layFootNormal.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        allLoaded.setVisibility(more ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCommentGetListEnd() {
        // Ends both indicators, whichever of them started the request.
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
    }

    @Override
    protected void onCommentSendSuc(int number) {
        // Reloads from page 0 so the new comment and the new total show.
        onRefresh();
    }

    public void commentClick(View view) {
        // A null parent id makes this a top-level comment; replyClick passes a comment id instead.
        showCommentDialog(rebellion.getInfoId(), null, commentType);
    }

    public void playClick(View view) {
        // The video path is joined to the video host, and the played position, row position and
        // cover go along to the player.
        startActivity(SkipUtil.videoPlayIntent(this, UrlUtils.linkUrls(Constances.host("video.example"), rebellion.getDiscloseVideo()),
                rebellion.getPlayedPos(), doUpPos, rebellion.getCoverImage()));
    }

    public void imgClick(View view) {
        int[] ids = {R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2,
                R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5};
        // Index i matches images.get(i), because the four views were filled in this same order.
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == view.getId()) {
                preview(i);
            }
        }
    }

    public void onlyImgClick(View view) {
        // A tap on a single image previews the first image, but only when there is no video and
        // there are images.
        if (TextUtils.isEmpty(rebellion.getDiscloseVideo()) && ListUtils.isListValued(rebellion.getDiscloseImage())) {
            preview(0);
        }
    }

    private void preview(int position) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (ImageUr image : rebellion.getDiscloseImage()) {
            // Each address goes through GlideUtil.url before the preview, which opens at position
            // in this list.
            medias.add(new LocalMedia(GlideUtil.url(image.getImageUrl()), "", "image"));
        }
        startActivity(new Intent(this, PictureExternalPreviewActivity.class).putExtra("type", 1)
                .putExtra("previewSelectList", medias).putExtra("position", position));
    }

    /**
     * 头部为报料，其后为评论，最后为加载状态
     */
    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final View header;
        private final View foot;

        CommentAdapter(View header, View foot) {
            this.header = header;
            this.foot = foot;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header (type 0), the last position is the footer (type 2), and
            // every position between is a comment (type 1). With 3 comments there are 5 rows, and
            // row 4 is the footer.
            return position == 0 ? 0 : position == getItemCount() - 1 ? 2 : 1;
        }

        @Override
        public int getItemCount() {
            // The header and footer rows are always present, even when there are no comments.
            return comments.size() + 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // Comment holders share the comments list and report reply taps through
                // replyClick.
                return new TopicDetailCommentHolder(BaoCommentDetailActivity.this, comments, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_topic_detail_comment, parent, false)).setInternalClick(replyClick);
            }
            // The header and footer reuse the same View instances every time.
            View v = viewType == 0 ? header : foot;
            // Gives the detached view RecyclerView layout params at full width.
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header and footer keep their own content, so only comment rows are bound, with
            // data from position - 1.
            if (holder instanceof TopicDetailCommentHolder) {
                ((TopicDetailCommentHolder) holder).setData((FComment) comments.get(position - 1));
            }
        }
    }

    private final OnItemInternalClick replyClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // position counts the header row, hence the - 1. The reply dialog gets this comment's
            // id as its parent.
            FComment comment = (FComment) comments.get(position - 1);
            showCommentDialog(rebellion.getInfoId(), comment.getCommentId(), commentType);
        }
    };
}
