/*
 * Shows a paged list of user submissions with pull-to-refresh and load-more, and opens the
 * submission flow, login, video playback, comment detail and report screens from it. Refresh and
 * load-more both go through getData, which sends the page index and page size. initData then
 * creates or fills the adapter and advances mPageNo, and onNetFinish clears the loading flag and
 * enables load-more while pages remain. The picture and camera dialogs chain through callbacks to
 * a media picker, and the picker's result in onActivityResult opens the submission screen with the
 * chosen media. Like state changes either in doUp or through DoUpEvent on the EventBus, which is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package com.welmenia.scfocus.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.NetModeUtil;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.beans.DoUpEvent;
import com.welmenia.scfocus.beans.FRebellion;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.http.ParamsEditor;
import com.welmenia.scfocus.ui.activities.BaoCommentDetailActivity;
import com.welmenia.scfocus.ui.activities.ChooseCityActivity;
import com.welmenia.scfocus.ui.activities.LoginActivity;
import com.welmenia.scfocus.ui.activities.RebllionCommitActivity;
import com.welmenia.scfocus.ui.adapter.RebllionAdapter;
import com.welmenia.scfocus.ui.adapter.holder.RebllionPicHolder;
import com.welmenia.scfocus.ui.dialog.ConfirmFragment;
import com.welmenia.scfocus.ui.dialog.PicChoiceDiaFragment;
import com.welmenia.scfocus.ui.dialog.ShotChoiceDiaFragment;
import com.welmenia.scfocus.ui.utils.GSFPlayerScreenControllImp;
import com.welmenia.scfocus.ui.utils.PictureUtils;
import com.welmenia.scfocus.ui.utils.SkipUtil;
import com.welmenia.scfocus.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报料
 */
public class RebllionFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {
    /**
     * Number of items asked for per page, sent as "size" with every list request.
     */
    private static final int pageSize = 10;
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String EX_TYPE = "ex_type";
    public static final String REPORT_TAG = "report_fragment";
    private int dataVersion;
    private Handler mHandler;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    /**
     * Request code used when toLogin starts the login screen for a result.
     */
    protected final static int CODE_REQUEST_LOGIN = 303;
    @BindView(R.id.title_top_logo)
    protected TextView homeLog;
    @BindView(R.id.title_top_back)
    protected ImageView backImg;
    /**
     * 播放器容器
     */
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    /**
     * 自定义布局，防止刷新布局与 RecyclerView 滑动冲突
     */
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    /**
     * 报料列表
     */
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    private GSFPlayerScreenControllImp screenController;
    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    /**
     * Set when onRefresh or onLoadMore starts a request and cleared in onNetFinish. While it is
     * set, further refresh and load-more calls return without sending anything.
     */
    private boolean mIsLoading = false;
    private RebllionAdapter mAdapter;
    /**
     * Title bar height plus the shadow margin, measured 300 ms after initView and passed to
     * initFloat in playVideo. It stays 0 until that delayed runnable has run.
     */
    private int height;
    /**
     * Zero-based index of the next page to request. onRefresh resets it to 0 and initData adds one
     * after every response, so it is 1 once the first page is shown.
     */
    private int mPageNo = 0;
    /**
     * Total page count, read only while it is still 0, so the first non-empty response fixes it. A
     * refresh does not reset it.
     */
    private int mPageAll = 0;
    /**
     * Picture picker style, set in onViewCreated and handed to PictureUtils.choicePic.
     */
    private int themeId;
    /**
     * 报料添加图片
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * 发布类型 图文
     */
    private int type = -1;
    /**
     * Created on first use by showConfirm and reused for every later report.
     */
    private ConfirmFragment confirmFragment;
    private RecyclerView.OnScrollListener scrollListener;

    @BindView(R.id.rebllion_top_lay)
    protected LinearLayout title_lay;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_rebllion, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView. The default EventBus throws if the same
        // subscriber registers twice, so each onCreateView must be followed by onDestroyView
        // before the next one.
        EventBus.getDefault().register(this);
        // Looks up the column id for the two column labels and stores it as the current channel.
        // The report and like operations read it back through getCurrentChannelId.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backImg.setVisibility(View.GONE);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // Tapping the top title opens the city chooser.
        homeLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_choose = new Intent(getContext(), ChooseCityActivity.class);
                startActivity(intent_choose);
            }
        });

        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("RebllionFragment", "hidden=" + hidden);
        // When the fragment is shown again, the channel id is set once more because another column
        // may have replaced it meanwhile. A reload runs only if an adapter exists and is empty.
        // Before the first response there is no adapter, and the first load comes from initView
        // instead.
        if (!hidden) {
            // 重新获取当前栏目Id
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // floatVideoUtils exists only after playVideo has set up the floating player. Removing its
        // scroll listener stops the list from calling into it once the view is gone.
        if (floatVideoUtils != null) {
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent event) {

        // Events with a negative position are ignored. Any other position indexes the adapter
        // directly, so it must be within the current list and the adapter must already exist.
        if (event != null && event.getPosition() > -1) {
            mAdapter.getItem(event.getPosition()).setIsDigg(event.isDigg());
            mAdapter.getItem(event.getPosition()).setCountDigg(event.getCountDigg());
            mAdapter.notifyItemChanged(event.getPosition());
        }
    }

    @Override
    public boolean hasShowPlayer() {
        // The player counts as shown only when the float helper exists and reports that it has
        // been initialised.
        return (floatVideoUtils != null && floatVideoUtils.isHasInited());
    }

    private void initView() {
        // The title height is read after a 300 ms delay because getHeight returns 0 until the
        // layout has been measured.
        final int pa = getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        title_lay.postDelayed(new Runnable() {
            @Override
            public void run() {
                height = title_lay.getHeight() + pa;
            }
        }, 300);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response arrives, and onNetFinish turns it on only while
        // mPageNo is below mPageAll.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        // A new view takes the adapter that the fragment kept (null before the first load).
        rebllion_list.setAdapter(mAdapter);
        // detail asks this fragment through canScrollUp and canScrollDown whether the list can
        // still scroll. This lets the refresh gesture start only when the list is at an edge.
        detail.setiScrollView(this);
        // Starts the first load through the refresh listener set above.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        // A load-more during a running request is dropped. mPageNo is left unchanged, so the next
        // attempt asks for the same next page.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        getData();
    }

    @Override
    public void onRefresh() {
        if (mIsLoading) {
            return;
        }
        // mPageNo is reset before the request so that initData replaces the list instead of
        // appending. mPageAll is not touched.
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPageNo);
        params.put("size", pageSize);
        FUsers user = UserManager.getInstance().getUser();
        // A logged-out user, or a user whose id is empty, is sent as an empty "userId".
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            params.put("userId", user.getUserId());
        } else {
            params.put("userId", "");
        }
        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), params, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> pics) {
                // An empty or null page still goes through initData, which advances mPageNo. For
                // example, an empty page 2 leaves mPageNo at 3.
                if (pics == null || pics.size() == 0) {
                    initData(null);
                } else {
                    // 总页数只在首次获取
                    if (mPageAll == 0) {
                        // getPageResponse on the callback holds the paging wrapper of this
                        // response, and its page count is kept for later pages.
                        mPageAll = getPageResponse().getData().getPageAll();
                    }
                    initData(pics);
                }
            }

            @Override
            public void onError(Throwable e, String message) {
                // Only a toast is shown, and mPageNo is unchanged, so a retry asks for the same
                // page. The loading flag is cleared in onEnd, not here.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });

    }


    private void initData(List<FRebellion> pics) {
        // Null is turned into an empty list, so a refresh that returns nothing still clears the
        // old rows through setData.
        if (pics == null || pics.size() == 0) {
            pics = new ArrayList<FRebellion>();
        }
        // The adapter is created on the first response and kept in the field. A recreated view
        // picks it up again in initView. Row child clicks go to itemClick.
        if (mAdapter == null) {
            mAdapter = new RebllionAdapter(getContext(), pics).setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
        }
        // Page 0 replaces the data and later pages append. A refresh followed by two load-mores
        // shows pages 0, 1 and 2 and leaves mPageNo at 3.
        if (mPageNo == 0) {
            mAdapter.setData(pics);
        } else {
            mAdapter.addDatas(pics);
        }
        mPageNo++;
    }

    /**
     * Stops both indicators. Load-more is enabled only while pages remain: with mPageNo 2 and
     * mPageAll 2 it turns off, and it stays off while mPageAll is still 0.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    /**
     * Both entries record the same tracking event and then require login. The text entry opens the
     * submission screen directly, while the image entry first shows the picture-choice dialog.
     */
    @OnClick({R.id.rebllion_content_iv, R.id.rebllion_content_cv})
    public void rebllionClick(View view) {
        // Attribute pairs sent with the tracking event. Each case adds the action type before
        // tracking.
        List<Pair<String, String>> mut = new ArrayList<Pair<String, String>>();
        //自定义 Gridsum 事件值信息
        mut.add(new Pair<String, String>("页面", "投稿"));
        switch (view.getId()) {

            case R.id.rebllion_content_cv:
                mut.add(new Pair<String, String>("行为类型", "点击"));
                //界面事件统计
                GridsumWebDissector.getInstance().trackEvent(RebllionFragment.this, "", "投稿", "", 200, mut);

                // The tracking event is recorded before the login check, so taps by logged-out
                // users are counted too.
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                // -1 marks a submission without picked media, while the picker result path sends
                // 1.
                type = -1;
                intent.putExtra(EX_TYPE, type);
                startActivity(intent);
                break;
            case R.id.rebllion_content_iv:
                mut.add(new Pair<String, String>("行为类型", "点击"));
                //界面事件统计
                GridsumWebDissector.getInstance().trackEvent(RebllionFragment.this, "", "投稿", "", 200, mut);

                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                // The dialog is created once and reused, and its callback is set again before
                // every show.
                if (picChoiceDiaFragment == null) {
                    picChoiceDiaFragment = new PicChoiceDiaFragment();
                }
                picChoiceDiaFragment.setCallBack(picCallBack);
                picChoiceDiaFragment.show(getChildFragmentManager(), PIC_TAG);
                break;
        }
    }

    protected void toLogin() {
        // The activity is started from the fragment, so its result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(new Intent(getContext(), LoginActivity.class), CODE_REQUEST_LOGIN);
    }

    /**
     * 播放视频
     *
     * @param view
     */
    private void itemPlayClick(View view, View v, int pos) {
        // Joins the video host with the item's video path, then passes the stored played position,
        // the list position and the cover image to the player. This lets playback resume where it
        // stopped.
        FRebellion item = mAdapter.getItem(pos);
        if (item != null) {
            final String videoUrl = UrlUtils.linkUrls(Constances.host("video.example"), item.getDiscloseVideo());
            SkipUtil.skipToVideoPlayWithCover(this, videoUrl, item.getPlayedPos(), pos, item.getCoverImage());
        }
    }


    /**
     * 投稿播放、点赞、评论、举报点击事件
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View v, View convertView, int position) {
            // Dispatches on the id of the tapped child view. Every action except play first
            // requires login.
            switch (convertView.getId()) {
                case R.id.item_rebllion_video_play://播放事件
                    itemPlayClick(v, convertView, position);
                    break;
                case R.id.li_doup://点赞
                    if (!UserManager.isLoginS()) {//未登录跳转登入页面
                        toLogin();
                        return;
                    }
                    doUp(mAdapter.getItem(position), position);
                    break;
                case R.id.tv_report://举报
                    if (!UserManager.isLoginS()) {//未登录跳转登入页面
                        toLogin();
                        return;
                    }
                    showConfirm(position);
                    break;
                case R.id.tv_anchor_comment://评论
                    if (!UserManager.isLoginS()) {//未登录跳转登入页面
                        toLogin();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), BaoCommentDetailActivity.class);
                    // The item goes into the intent as an extra, so FRebellion must be
                    // Serializable or Parcelable. Its list position is sent with it as
                    // "do_up_pos".
                    intent.putExtra("ex_data", mAdapter.getItem(position));
                    intent.putExtra("ex_comment_type", 4);
                    intent.putExtra("do_up_pos", position);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 上一个选中的holder
     */
    private RebllionPicHolder lastHolder = null;

    /**
     * 开始举报
     *
     * @param itemPosition position
     */
    private void doReport(int itemPosition) {

        // The position comes from the report confirm dialog's callback; showConfirm gave that
        // dialog the position.
        SkipUtil.skipToAddUserOperate(getActivity(), getOwnerName(), 17, 3,
                "投稿举报", mAdapter.getItem(itemPosition).getInfoId(), Cache.getInstance().getCurrentChannelId());
    }

    /**
     * 投稿点赞
     *
     * @param aDynamicsItem
     * @param position
     */
    private void doUp(final FRebellion aDynamicsItem, final int position) {
        final int pos = position;
        final ParamsEditor params = new ParamsEditor();
        params.put("dynamicId", aDynamicsItem.getInfoId());
        params.put("userId", UserManager.getInstance().getUser().getUserId());
        params.put("fType", 2);//固定值
        // If the row is on screen, its like icon is enlarged at once, before the server answers,
        // and the holder is kept in lastHolder.
        View view = rebllion_list.getLayoutManager().findViewByPosition(position);
        if (view != null) {

            lastHolder = (RebllionPicHolder) rebllion_list.getChildViewHolder(view);
            if (lastHolder != null) {
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }

        }
        // The parameters are encrypted with the user's token before they are sent.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), params.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                // Only a successful result changes anything. If the row is off-screen by then,
                // neither the item nor the view is updated, but the operation below is still
                // recorded.
                if (singleResult.isSuccess()) {
                    View view = rebllion_list.getLayoutManager().findViewByPosition(position);
                    if (view != null) {
                        RebllionPicHolder holder = (RebllionPicHolder) rebllion_list.getChildViewHolder(view);
                        Drawable drawable;
                        int colorRes;
                        // Flips the local like state and adjusts the count. A liked item with 5
                        // becomes unliked with 4, and an unliked item with 0 becomes liked with 1.
                        // The icon and text colour change to match.
                        if (mAdapter.getItem(pos).getIsDigg()) {
                            mAdapter.getItem(pos).setIsDigg(false);
                            mAdapter.getItem(pos).setCountDigg(mAdapter.getItem(pos).getCountDigg() - 1);
                            drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            //按钮样式变化
                            holder.tv_anchor_up.setDrawables(drawable, null, null, null);

                            colorRes = getResources().getColor(R.color.colorOpinionSelectNo);
                            //按钮字体色彩变化
                            holder.tv_anchor_up.setTextColor(colorRes);

                        } else {
                            mAdapter.getItem(pos).setIsDigg(true);
                            mAdapter.getItem(pos).setCountDigg(mAdapter.getItem(pos).getCountDigg() + 1);
                            drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            //按钮样式变化
                            holder.tv_anchor_up.setDrawables(drawable, null, null, null);
                            colorRes = getResources().getColor(R.color.colorRedMain);
                            //按钮字体色彩变化
                            holder.tv_anchor_up.setTextColor(colorRes);
                            //任务完成
                            addInvitation(9);
                        }

                        int countDigg = mAdapter.getItem(pos).getCountDigg();

                        // A count of 0 or less shows the label text instead of a number.
                        if (countDigg > 0) {
                            holder.tv_anchor_up.setText(String.valueOf(countDigg));
                        } else {
                            holder.tv_anchor_up.setText("点赞");
                        }
                    }
                    // Recorded after every successful toggle, whether it added or removed the
                    // like.
                    SkipUtil.skipToAddUserOperate(getActivity(), getOwnerName(), 13, 3,
                            "投稿点赞", aDynamicsItem.getInfoId(), Cache.getInstance().getCurrentChannelId());
                }
            }
        });

    }

    /**
     * Created once and reused, with the callback set again before each show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    private void playVideo(final View view, final String urls, String coverUrl) {
        // An empty URL only shows a toast, and no player is set up.
        if (TextUtils.isEmpty(urls)) {
            toast(R.string.loading_invalid_data);
            return;
        }
        NetModeUtil.GetNetype(getContext());
        // The float player's scroll listener is attached only when initFloat returns true, and
        // onDestroyView removes it again.
        if (initFloat(view, videoContainer, height)) {
            rebllion_list.addOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        floatVideoUtils.play(view, urls, coverUrl, true);
    }

    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg) {
            // Choice 1 opens the second dialog for photo or video capture, and choice 2 opens the
            // file picker. The picker's result returns as CHOOSE_REQUEST.
            if (msg.what == 1) {
                // 镜头
                getShotDiaFragment();
            } else if (msg.what == 2) {
                // 文件
                PictureUtils.choicePic(RebllionFragment.this, themeId, null);
            }
        }
    };

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg) {
            // Choice 1 takes a photo and choice 2 records a video.
            if (msg.what == 1) {
                PictureUtils.choicePhoto(RebllionFragment.this);
            } else if (msg.what == 2) {
                PictureUtils.choiceVideo(RebllionFragment.this);
            }
        }
    };

    /**
     * 投诉举报对话框回调
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg) {
            // The message's what value is used as the position of the item to report.
            doReport(msg.what);
        }
    };

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when the float player handles it, and the screen then returns to
        // portrait.
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            return true;
        }
        return false;
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);
    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 121:
                // 视频播放结果
                playResult(resultCode, data);
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);

                // Only a non-empty selection opens the submission screen. The cast picks the
                // Serializable putExtra overload for the media list.
                if (ListUtils.isListValued(selectList)) {
                    Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                    type = 1;
                    intent.putExtra(EX_TYPE, type);
                    intent.putExtra("ex_data", (Serializable) selectList);
                    startActivity(intent);
                }

                break;
        }

    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // Direction -1 asks about scrolling toward the top. While that is possible, the refresh
        // gesture does not start.
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        // Direction 1 asks about scrolling toward the bottom, which decides whether pulling up can
        // start a load-more.
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    /**
     * 接收返回视频位置，刷新投稿
     *
     * @param resultCode
     * @param data
     */
    private void playResult(int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        // A result that arrives during a refresh is ignored, because its position may belong to
        // the old list.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        // A missing "ex_pos_item" defaults to -1 and is ignored.
        int pos = data.getIntExtra("ex_pos_item", -1);
        if (pos >= 0 && mAdapter != null) {
            FRebellion item = mAdapter.getItem(pos);
            if (item != null) {
                // On RESULT_OK the saved position is cleared so the next play starts from 0.
                if (resultCode == Activity.RESULT_OK) {
                    item.setPlayedPos(0);
                } else {
                    // Otherwise the returned position is kept only if it is above 0. A 0 or
                    // missing value leaves the stored one as it was.
                    int recodePos = data.getIntExtra("ex_pos", -1);
                    if (recodePos > 0) {
                        item.setPlayedPos(recodePos);
                    }
                }
            }
        }

    }

    /**
     * @param position
     */
    private void showConfirm(int position) {
        // The dialog is created once. Each call stores the position for the callback and shows it
        // on the activity's fragment manager.
        if (confirmFragment == null) {
            confirmFragment = new ConfirmFragment();
        }
        confirmFragment.setCallBack(callBack);
        confirmFragment.setPosition(position);
        confirmFragment.show(getActivity().getSupportFragmentManager(), REPORT_TAG);
    }
}
