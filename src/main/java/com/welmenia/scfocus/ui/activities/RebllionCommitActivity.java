/*
 * Lets a logged-in user write a tip-off report, attach either photos or a single video, choose a
 * report type and an optional topic tag, and submit it with the device's city and district. Media
 * comes in through dialog callbacks that open the picture selector, and onActivityResult merges
 * the results into selectList and currentList, which the grid adapter shows and the submit step
 * reads. Submitting runs a staged upload through the shared mCallback: photos go up in one call,
 * while a video first has its first frame uploaded as a cover and then the file itself. Every
 * successful chain ends in publish, which posts encrypted form fields. Location lookup, topic
 * paging and optional video compression run alongside and leave their results in fields that the
 * submit step later checks.
 */
package com.welmenia.scfocus.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.JsonArray;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.RebllionCommitResult;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.beans.TopicContent;
import com.welmenia.scfocus.beans.TopicVo;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.http.ParamsEditor;
import com.welmenia.scfocus.ui.adapter.RebllionCommitAdapter;
import com.welmenia.scfocus.ui.dialog.PicChoiceDiaFragment;
import com.welmenia.scfocus.ui.dialog.RebllionDiaFragment;
import com.welmenia.scfocus.ui.dialog.ShotChoiceDiaFragment;
import com.welmenia.scfocus.ui.utils.PermissionUtils;
import com.welmenia.scfocus.ui.utils.PictureUtils;
import com.welmenia.scfocus.ui.utils.SkipUtil;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.ui.utils.UiListMarginUtils;
import com.welmenia.scfocus.ui.widget.SingleToast;
import com.welmenia.scfocus.utils.LocalUtils;
import com.welmenia.scfocus.utils.LocationUtils;
import com.welmenia.scfocus.utils.UserManager;
import com.welmenia.scfocus.utils.VideoCompressUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 功能：爆料投稿
 */
public class RebllionCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize,
        TextWatcher, LocationUtils.OnLocatedListener {


    /**
     * Shows "locating" or "location failed" text, or "city-district" once located; publish sends
     * this label's text as the location field.
     */
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;

    /**
     * Media grid. The adapter's last cell acts as the add button, because picItemClick treats
     * position itemCount - 1 as "add".
     */
    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;
    //留言框
    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;
    //爆料类型
    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;
    //标签头部切换
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;

    /**
     * Hint shown while nothing is attached; hidden once media is preset or the add cell is tapped.
     */
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;

    //选中的图片
    private List<LocalMedia> selectList = new ArrayList<>();

    //适配器
    private RebllionCommitAdapter adapter;
    //主题
    private int themeId;
    //可选中的最大数量
    private int maxSelectNum = 9;
    //图片选中以外的类型
    public static final int TYPE_CAMERA_PIC = 0, TYPE_VIDEO = 1, TYPE_PIC = 2;
    /**
     * 标记是相机的类型还是选择的类型
     */
    private int type = 0, rebellionType = 1;
    //选取显示
    private List<LocalMedia> currentList = new ArrayList<>();
    //编辑类型设置
    private boolean isLongClick = true;
    //爆料类型
    public final static String REBLLION_TAG = "dia_rebllion_fragment";
    public final static String PIC_TAG = "dia_pic_choice_fragment";
    public final static String SHOT_TAG = "dia_shot_choice_fragment";
    //主题的选择
    private RebllionDiaFragment rebllionDiaFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private GridLayoutManager manger;

    //定位
    private PermissionUtils mPermissionUtils;

    /**
     * Starts as STATE_LOCATING. A tap on the address label retries location only in the locating
     * or failed state, and publish blanks the label in those two states so the status text is not
     * sent as a location.
     */
    private int mLocationState = STATE_LOCATING;
    private static final int STATE_LOCATING = 0;
    private static final int STATE_LOCATED = 1;
    private static final int STATE_LOCATED_FAILED = 2;

    /**
     * Used by getLocation to postpone a location start that comes less than one second after the
     * previous one.
     */
    private Handler mHandler;
    /**
     * Elapsed-realtime milliseconds of the last location start. The initial 0 normally lets the
     * first request start at once.
     */
    private long mLocationTime = 0;

    /**
     * Request code for the image preview.
     */
    public static final int REQUEST_CODE = 8;

    //视频封面图片信息
    private String mVideoCoverImage;
    /**
     * Cleared at the start of every upload; publish fills it from the imageUrl of the first cover
     * image, when one exists.
     */
    private String coverImageUrl;
    //上传爆料
    private Handler compressHandler;
    /**
     * True from the start of compressVideo until compressHandler receives message 0, 1 to 4 or 6.
     * While true, uploadData refuses to submit.
     */
    private boolean isCompressing = false;

    /**
     * True only between onResume and onPause, so compression progress toasts appear only while
     * this screen is visible.
     */
    private boolean isInCurrentPage = false;

    //标签数据
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;
    /**
     * mVals backs the tag adapter and grows page by page. mPageNo is the next page to request,
     * starting at 0. mPageAll is the page count, taken from the first response and 0 until then.
     * tp is the selected topic, or null.
     */
    private LayoutInflater mInflater;
    private ArrayList<TopicContent> mVals = new ArrayList<>();
    private int mPageNo = 0, mPageAll = 0;
    private final static int pageSize = 10;
    TagAdapter<TopicContent> tagAdapter;
    private TopicContent tp;

    /**
     * 爆料类型的选择
     */
    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment who, Message msg) {
            // msg.what carries the chosen report type, which refreshRebellionType maps to labels 1
            // to 5 and publish sends as discloseType.
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };

    /**
     * 图片选择对话框的回调
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment who, Message message) {
            // what 1 opens the camera/record choice; what 2 opens the gallery picker.
            if (message.what == 1) {
                if (selectList.size() != 0) {
                    // A list holding only one item of picture type 2, which the toast treats as a
                    // video, blocks the camera route. Any other non-empty list, or an empty one,
                    // goes on to the shot dialog.
                    if (PictureMimeType.isPictureType(selectList.get(0).getPictureType()) == 2 && selectList.size() == 1) {
                        toast("只能选择一个视频");
                    } else {
                        getShotDiaFragment();
                    }
                } else {
                    getShotDiaFragment();
                }
            } else if (message.what == 2) {
                // type records which route opened the selector, so onActivityResult knows whether
                // to append or replace.
                type = TYPE_PIC;
                PictureUtils.choicePic(RebllionCommitActivity.this, themeId, selectList);
            }
        }
    };

    /**
     * 相片或录像
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment who, Message message) {
            if (message.what == 1) {
                // Camera photos are later appended to the items already attached.
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(RebllionCommitActivity.this);
            } else if (message.what == 2) {
                type = TYPE_VIDEO;
                // Recording a video drops the current selection here; onActivityResult then clears
                // currentList too, so the video replaces every earlier item.
                if (selectList != null) {
                    selectList.clear();
                }
                PictureUtils.choiceVideo(RebllionCommitActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // Receives VideoCompressUtils messages. 0 ends compression with a success toast; 1 to 4
        // and 6 end it silently; 5 reports progress with the percent carried in obj.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg == null) {
                    return;
                }
                switch (msg.what) {
                    case 0:
                        //压缩完成
                        isCompressing = false;
                        SingleToast.showCenterToast(RebllionCommitActivity.this, "压缩成功");
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        isCompressing = false;
                        break;
                    case 5:
                        //压缩进度
                        int percent = (int) msg.obj;
                        if (isInCurrentPage) {
                            SingleToast.showCenterToast(RebllionCommitActivity.this, "正在压缩视频..." + percent + "%");
                        }
                        break;
                    case 6:
                        isCompressing = false;
                        break;
                }
            }
        };
        // Runs after both handlers exist, because initView reaches checkLocationPermission, which
        // can call getLocation and so use mHandler.
        initView();
    }

    @Override
    protected void initInject() {
        // The layout must be set before ButterKnife.bind, which fills the @BindView fields from
        // it.
        setContentView(R.layout.activity_rebllion_commit);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInCurrentPage = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInCurrentPage = false;
    }

    private void initView() {
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));

        // Three media cells per row.
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);
        // A caller can pass preselected media by setting a positive ex_type and a list in ex_data.
        // Both lists then start with those items. If ex_data is absent, selectList becomes null
        // and picItemClick ignores taps.
        if (getIntent().getIntExtra("ex_type", -1) > 0) {
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }
        // The adapter receives the same selectList instance. It reports deletions back through
        // getRemainListSize.
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick).setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        //留言文字达到120个字符时提示
        rebllion_commit.addTextChangedListener(this);

        //爆料默认类型
        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();
        // Shows the "locating" text before the permission check decides whether locating can
        // start.
        refreshLocationState(null);
        checkLocationPermission();
        //标签初始化
        mInflater = LayoutInflater.from(this);
        // Each topic becomes one inflated flow_text view. setSelected returns false, so no tag
        // starts selected.
        tagAdapter = new TagAdapter<TopicContent>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TopicContent topicContent) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text,
                        flowlayout, false);
                tv.setText(topicContent.getTopicContent());
                return tv;
            }

            @Override
            public boolean setSelected(int position, TopicContent t) {
                return false;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The loop leaves tp on the last position the set yields, so with several
                // selections only one topic is sent. An empty or null set clears tp.
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    for (Integer pos : selectPosSet
                            ) {
                        tp = tagAdapter.getItem(pos);
                    }
                } else {
                    tp = null;
                }
            }
        });
        // Starts fetching topic pages from page 0.
        getData();
    }

    @OnClick({R.id.rebllion_commit_address_title, R.id.rebllion_commit_type, R.id.title_top_edit_topic})
    public void rebllionClick(View v) {
        // Every tracked click carries the page pair; each branch adds a behaviour pair before its
        // own event.
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("页面", "投稿"));
        switch (v.getId()) {
            case R.id.rebllion_commit_address_title:
                //刷新位置
                if (mLocationState == STATE_LOCATING) {
                    params.add(new Pair<String, String>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, params);
                    checkLocationPermission();
                } else if (mLocationState == STATE_LOCATED_FAILED) {
                    checkLocationPermission();
                }
                break;
            case R.id.rebllion_commit_type:
                // Created on first use and then reused. The callback is set again before each
                // show.
                if (rebllionDiaFragment == null) {
                    rebllionDiaFragment = new RebllionDiaFragment();
                }
                params.add(new Pair<String, String>("行为类型", "输入"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, params);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            case R.id.title_top_edit_topic:
                // A user who is not logged in is sent to LoginActivity instead of submitting.
                if (UserManager.getInstance().isLogin()) {
                    // Validation order is: text is required; type 4 needs the first item to be an
                    // image (pictureToVideo 1); type 5 needs it to be a video (2). Other types
                    // accept any media or none, and only the first item is checked.
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.rebllion_publish_content_empty);
                        return;
                    } else if (rebellionType == 4) {
                        //需要图片
                        if (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 1) {
                            toast(R.string.rebllion_publish_img_empty);
                            return;
                        }
                    } else if (rebellionType == 5) {
                        //需要视频
                        if (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 2) {
                            toast(R.string.rebllion_publish_video_empty);
                            return;
                        }
                    }
                    params.add(new Pair<String, String>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, params);
                    uploadData();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 请求标签数据
     */
    private void getData() {
        // Requests page mPageNo with pageSize 10 entries.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", mPageNo);
        map.put("size", pageSize);

        NetUtils.getNetAdapter().getTopicList(getOwnerName(), map, new AbsNetCallBack<TopicVo>(TopicVo.class) {
            @Override
            public void onSuc(TopicVo topicVo) {
                // The page count is taken only from the first successful response.
                if (mPageAll == 0) {
                    mPageAll = topicVo.getPageAll();
                }
                // An empty or null topic page ends paging without refreshing the tags.
                if (topicVo.getTopicList() == null || topicVo.getTopicList().size() == 0) {
                    return;
                }
                mVals.addAll(topicVo.getTopicList());

                // Pages are chained, each success requesting the next. For example, with pageAll
                // 3, pages 0, 1 and 2 are fetched in turn, and the tags refresh after each one.
                mPageNo++;
                if (mPageNo < mPageAll) {
                    getData();
                }
                tagAdapter.notifyDataChanged();
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // Any failed page shows the no-data toast and ends the chain.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
            }
        });
    }


    /**
     * 点击选择或者添加图片
     */
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View v, View container, int position) {
            if (selectList == null) {
                return;
            }
            // The last cell is the add button, allowed while fewer than maxSelectNum (9) items are
            // attached.
            if (position == adapter.getItemCount() - 1) {
                if (selectList.size() < maxSelectNum) {
                    if (picChoiceDiaFragment == null) {
                        picChoiceDiaFragment = new PicChoiceDiaFragment();
                    }
                    picChoiceDiaFragment.setCallBack(picCallBack);
                    // Skips show when the dialog is already visible, so it is not added twice.
                    if (!picChoiceDiaFragment.isShowing()) {
                        picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                    }
                    prompt.setVisibility(View.GONE);
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {
                // pictureToVideo returns 1 for an image, 2 for a video and 3 for audio, as the
                // branch comments show. Images open an in-app preview that can return an edited
                // list.
                LocalMedia media = adapter.getItem(position);
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case 1:
                        // 预览图片 可自定长按保存路径
                        Intent intent = new Intent(RebllionCommitActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("previewSelectList", (Serializable) selectList);
                        intent.putExtra("position", position);
                        intent.putExtra("directory_path", "/custom_file");
                        // The preview result comes back under REQUEST_CODE and is handled in
                        // onActivityResult.
                        startActivityForResult(intent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(RebllionCommitActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(RebllionCommitActivity.this).externalPictureAudio(media.getPath());
                        break;

                }

            }
        }
    };

    //长点击进行删除
    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View v, View container, int position) {
            // Each long press toggles the adapter's edit mode; isLongClick true means the next
            // press turns editing on.
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    /**
     * 结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave both lists untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // Camera results are appended to currentList, and selectList then points at
                    // that same list. If the adapter already holds this instance it only needs a
                    // refresh. For example, two photos plus one camera shot gives three items.
                    if (type == TYPE_CAMERA_PIC) {
                        currentList.addAll(selectList);
                        selectList = currentList;
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(selectList);
                        }
                    } else if (type == TYPE_VIDEO) {
                        // A recorded video replaces everything shown and becomes the only entry in
                        // currentList.
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                        //压缩视频
                        if (selectList != null && selectList.size() > 0) {
                            if (!TextUtils.isEmpty(selectList.get(0).getPath())) {
                                compressVideo(selectList.get(0));
                            }
                        }

                    } else if (type == TYPE_PIC) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                        //压缩视频
                        if (selectList != null && selectList.size() > 0) {
                            if (selectList.get(0).getPictureType().equalsIgnoreCase("video/mp4")) {
                                if (!TextUtils.isEmpty(selectList.get(0).getPath())) {
                                    compressVideo(selectList.get(0));
                                }
                            }
                        }
                    }
                    break;
                case REQUEST_CODE:
                    // A positive pos extra from the preview means a list came back and is adopted.
                    // Otherwise all items are cleared from the adapter and from both lists.
                    if (data.getIntExtra("pos", 0) > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                        currentList = selectList;
                    } else {
                        adapter.clean();
                        selectList.clear();
                        currentList.clear();
                    }
                    break;

            }
        }
    }

    //压缩视频
    private void compressVideo(LocalMedia localMedia) {
        // Whether to compress depends on the file size and duration. Compression runs
        // asynchronously and reports through compressHandler.
        long fileSize = LocalUtils.getFileSize(new File(localMedia.getPath()));
        if (VideoCompressUtils.isShoudCompress(fileSize, localMedia.getDuration())) {
            //压缩
            isCompressing = true;
            VideoCompressUtils.getInstance().compressVideoResource(RebllionCommitActivity.this, fileSize, localMedia.getPath(), compressHandler);
        }
    }

    /**
     * 相机或者视频
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    /**
     * 选中的类型
     */
    private void refreshRebellionType() {
        // Types 1 to 5 each have a label; any other value leaves the label as it was.
        switch (rebellionType) {
            case 1:
                type_cv.setText(getString(R.string.rebllion_type_one));
                break;
            case 2:
                type_cv.setText(getString(R.string.rebllion_type_two));
                break;
            case 3:
                type_cv.setText(getString(R.string.rebllion_type_three));
                break;
            case 4:
                type_cv.setText(getString(R.string.rebllion_type_four));
                break;
            case 5:
                type_cv.setText(getString(R.string.rebllion_type_five));
                break;
        }
    }

    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        // Called by the adapter after deletions, with the remaining list. Both fields are pointed
        // at it so the next submit sees the deletion.
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * 上传上报信息（图文、视频、纯图片、纯视频）
     */
    public void uploadData() {
        // Submitting while a video is still compressing only shows a wait toast.
        if (isCompressing) {
            SingleToast.showCenterToast(this, "正在压缩视频，请稍等...");
            return;
        }
        showProgress(getString(R.string.rebllion_publish_wait), false);
        // A cover from an earlier attempt is not sent with this one.
        images = null;
        coverImageUrl = null;
        if (currentList.size() > 0) {
            //上传图片
            List<String> paths = new ArrayList<>();
            // The first item's type decides how the whole list is uploaded.
            switch (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType())) {
                case 1:
                    for (int i = 0; i < currentList.size(); i++) {
                        // A compressed file is uploaded when one exists; otherwise the original
                        // path is used.
                        if (TextUtils.isEmpty(currentList.get(i).getCompressPath())) {
                            paths.add(currentList.get(i).getPath());
                        } else {
                            paths.add(currentList.get(i).getCompressPath());
                        }
                    }
                    //上传图片阶段
                    mCallback.setStage(1);
                    break;
                case 2:
                    //先视频首帧，然后上传
                    mVideoCoverImage = getFirstFrameFromVideo(currentList.get(0).getPath());
                    if (TextUtils.isEmpty(mVideoCoverImage)) {
                        closeProgress();
                        toast(R.string.rebllion_publish_video_cover_path_empty);
                        return;
                    }
                    paths.add(mVideoCoverImage);
                    //上传视频封面阶段
                    mCallback.setStage(2);
                    mCallback.setObj(currentList.get(0).getPath());
                    break;
                case 3:
                    break;
            }
            // The same callback instance serves every stage, so its stage and obj carry state from
            // one upload call to the next.
            NetUtils.getNetAdapter().uploadImagePaths(getOwnerName(), paths, mCallback);
        } else {
            //直接提交
            publish(null, null);
        }
    }

    /**
     * 上传图片上惯报成功
     */
    private void publish(SingleResult singleResult, Object obj) {
        // The user is read without a null check; the login check in rebllionClick comes first.
        FUsers user = UserManager.getInstance().getUser();
        ParamsEditor pe = new ParamsEditor();
        pe.put("userId", user.getUserId());
        pe.put("discloseType", rebellionType);
        pe.put("contentText", rebllion_commit.getText().toString());
        //地址清空
        if (mLocationState == STATE_LOCATING || mLocationState == STATE_LOCATED_FAILED) {
            addree_cv.setText("");
        }
        //话题Id
        if (tp != null) {
            pe.put("topicId", tp.getId());
            pe.put("topicType", 1);
        } else {
            pe.put("topicId", "");
            pe.put("topicType", 0);//不选择话题
        }
        pe.put("location", addree_cv.getText().toString());
        pe.put("siteNumber", "1");
        //图片  json数组工程
        pe.put("contentImages", singleResult != null && singleResult.getImages() != null ? singleResult.getImages().toString() : "");
        pe.put("contentVideo", singleResult != null && !TextUtils.isEmpty(singleResult.getVideoUrl()) ? singleResult.getVideoUrl() : "");
        // images is set only after a stage 2 cover upload, so coverImage is filled only for video
        // submissions.
        if (images != null)
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        pe.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        pe.put("siteNumber", "1");
        // The parameters are encrypted with the user's token before posting.
        NetUtils.getNetAdapter().postRebellion(getOwnerName(), pe.getEncryptedParams(user.getToken()), new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
            @Override
            public void onSuc(RebllionCommitResult rebllionCommitResult) {
                // A null response shows no toast; onEnd still closes the progress dialog.
                if (rebllionCommitResult == null) {
                    return;
                }
                toast(R.string.rebllion_publish_succ);
                SkipUtil.skipToAddUserOperate(RebllionCommitActivity.this, getOwnerName(),
                        11, 3, "投稿成功",
                        rebllionCommitResult.getInfoId() + "", Cache.getInstance().getCurrentChannelId());
                addInvitation(4, true);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.rebllion_publish_failure);
                closeProgress();
            }

            @Override
            public void onEnd() {
                closeProgress();
            }
        });
    }

    /**
     * 上传回调：1 图片，2 视频封面，3 视频
     */
    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {

        // Stages run 1 to publish, or 2 to 3 to publish. Each reply is checked for the data its
        // stage needs before moving on.
        @Override
        public void onSuc(SingleResult singleResult) {
            // A failed or null upload result stops the chain and is reported as a failed upload.
            if (singleResult == null || !singleResult.isSuccess()) {
                onError(null, null);
                return;
            }
            // A stage 2 reply must contain "imageUrl" because publish later reads that key from
            // the first image to build the cover URL.
            if ((getStage() == 1 && singleResult.getImages() == null) ||
                    (getStage() == 2) &&
                            (singleResult.getImages() == null || !singleResult.getImages().toString().contains("imageUrl"))) {
                onError(null, null);
                return;
            }

            if ((getStage() == 3) && (TextUtils.isEmpty(singleResult.getVideoUrl()))) {
                onError(null, null);
                return;
            }

            if (getStage() == 2) {
                //封面上传成功
                String videoPath = (String) getObj();
                // The stage is switched before uploadVideo so that its reply is handled as stage
                // 3. obj now holds the cover images' JSON text.
                mCallback.setStage(3);
                images = singleResult.getImages();
                mCallback.setObj(singleResult.getImages().toString());
                // The local cover JPEG is deleted once it has been uploaded.
                deleteVideoCoverImage();
                NetUtils.getNetAdapter().uploadVideo(getOwnerName(), videoPath, mCallback);
            } else if (getStage() == 1 || getStage() == 3) {
                publish(singleResult, getObj());
            }

        }

        @Override
        public void onError(Throwable ex, String errorMsg) {
            toast(R.string.rebllion_publish_failure);
            closeProgress();
            // If the cover upload fails, its temporary file is removed here, since the stage 2
            // success path never runs.
            if (getStage() == 2) {
                deleteVideoCoverImage();
            }
        }

        @Override
        public void onEnd() {
            // Progress is closed here only for stage -1. For the other stages, onError or
            // publish's callbacks close it, which keeps the dialog open between chained uploads.
            if (getStage() == -1) {
                closeProgress();
            }
        }
    };
    /**
     * Holds the cover upload result from stage 2 until publish reads the cover URL.
     */
    private JsonArray images;

    private void deleteVideoCoverImage() {
        // The path is cleared only when the file existed and a delete was attempted.
        if (TextUtils.isEmpty(mVideoCoverImage)) {
            return;
        }
        File file = new File(mVideoCoverImage);
        if (file.exists()) {
            file.delete();
            mVideoCoverImage = null;
        }
    }

    /**
     * 获取指定视频的帧并保存为图片
     */
    private String getFirstFrameFromVideo(String videoPath) {
        Bitmap frame = null;
        try {
            // Tries a MINI_KIND thumbnail first, then falls back to the closest sync frame at time
            // 0 from a MediaMetadataRetriever. The retriever is released in finally even if
            // setDataSource throws.
            frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            if (frame == null) {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(videoPath);
                    frame = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    media.release();
                }
                if (frame == null) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The frame is saved as a JPEG at quality 90, with a millisecond timestamp name under a
        // folder on external storage. The method returns its absolute path, or null on any
        // failure.
        File CutDir = new File(Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/");
        File coverImg = new File(CutDir, "CoverCut_" + System.currentTimeMillis() + ".jpeg");
        // The timestamped file normally does not exist yet; in that case missing parent folders
        // are created.
        if (coverImg.exists()) {
            coverImg.delete();
        } else {
            if (!coverImg.getParentFile().exists()) {
                coverImg.getParentFile().mkdirs();
            }
        }
        // try-with-resources closes the stream on both the success and failure paths.
        try (FileOutputStream outputStream = new FileOutputStream(coverImg)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();

            return coverImg.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * 定位码
     */
    private void getLocation() {
        // Shows the locating text, then throttles restarts. Within 1000 ms of the last start, the
        // start is postponed by 1000 ms; for example, a last start at 5000 ms and a call at 5400
        // ms runs at about 6400 ms.
        mLocationState = STATE_LOCATING;
        refreshLocationState(null);
        if ((SystemClock.elapsedRealtime() - mLocationTime) >= 1000) {
            initLocation();
            mLocationTime = SystemClock.elapsedRealtime();

        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initLocation();
                    mLocationTime = SystemClock.elapsedRealtime();
                }
            }, 1000);
        }
    }

    /**
     * Shows the reason, then switches the label to the failed text so that a tap on the address
     * retries.
     */
    private void locatingFailed(String tips) {
        toast(tips);
        mLocationState = STATE_LOCATED_FAILED;
        refreshLocationState(null);
    }

    /**
     * location is used only for STATE_LOCATED; the other states show fixed string resources.
     */
    private void refreshLocationState(String location) {
        switch (mLocationState) {
            case STATE_LOCATING:
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case STATE_LOCATED:
                addree_cv.setText(location);
                break;
            case STATE_LOCATED_FAILED:
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
        }
    }


    private void checkLocationPermission() {
        // Builds a new PermissionUtils on each call, for phone state, coarse and fine location,
        // and storage read and write.
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission(Manifest.permission.READ_PHONE_STATE);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        mPermissionUtils.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mPermissionUtils.setPermissionListener(new PermissionUtils.PermissionListener() {
            @Override
            public void onUserRefusesPermissions() {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        });
        // When everything is granted, locating starts immediately. Below Android M a refusal
        // reports failure at once; on M and above the answer arrives in
        // onRequestPermissionsResult.
        if (mPermissionUtils.checkAndRequestPermissions()) {
            initLocation();
            getLocation();
        } else {  //6.0以下系统直接提示定位失败
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this page's permission request is handled. Locating starts when recheckPermissions
        // accepts the grant results; the message lists why each permission is needed.
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            if (mPermissionUtils.recheckPermissions(grantResults, "本页面的定位功能需要用到以下权限：\n1. 读取手机状态\n2. 获取位置信息（基站）\n3. 获取位置信息（GPS）\n4. 读取手机存储的信息\n5. 写入信息到手机存储\n\n请授予这些权限确保定位功能可以正常运行。")) {
                initLocation();
                getLocation();
            }
        }
    }


    private void initLocation() {
        // The listener is registered with a shared instance, and onDestroy unregisters it.
        LocationUtils.getInstance().registerOnLocatedListener(this);
        LocationUtils.getInstance().startLocate(getApplicationContext());
    }

    @Override
    public void OnLocated(BDLocation bdLocation) {
        // Both city and district are required; if either is missing, the attempt counts as a
        // failure.
        if (TextUtils.isEmpty(bdLocation.getCity()) || TextUtils.isEmpty(bdLocation.getDistrict())) {
            locatingFailed("获取定位失败，未知错误");
            return;
        }
        JLog.e("OnLocated", "-R--location =" + bdLocation.getCity());
        // The label reads "city-district"; for example, city 成都市 and district 武侯区 give 成都市-武侯区.
        String city = bdLocation.getCity() + "-";
        city += bdLocation.getDistrict();
        mLocationState = STATE_LOCATED;
        refreshLocationState(city);

    }

    @Override
    protected void onDestroy() {
        // Unregisters before destruction so the shared locator stops calling back into this
        // activity.
        LocationUtils.getInstance().unregisterOnLocatedListener(this);
        isInCurrentPage = false;
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The toast fires only when the length equals exactly 120, so it appears as the 120th char
        // is reached and not for longer text.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    /**
     * 获取字串长度
     */
    private int getStrLength(String string) {
        // Null counts as length 0; otherwise the length is the number of UTF-16 chars, as
        // String.length returns.
        if (string == null) {
            return 0;
        }
        return string.length();
    }
}
