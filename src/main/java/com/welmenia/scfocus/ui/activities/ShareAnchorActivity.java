/*
 * Lets a signed-in user publish a post: text plus up to nine pictures or a single video.
 * Selections flow from picker dialogs into onActivityResult, which fills selectList and the grid
 * adapter, and starts compression when a video is picked. Publishing runs as a chain of network
 * calls: upLoadingImage uploads the pictures, or a cover frame taken from the video; getImagesURL
 * swaps the local paths for the returned URLs; upLoadVideo runs only for video; publish posts the
 * final params. Shared fields such as pictureType, contentImages, coverImage and videoUrl carry
 * state between these steps, so they must run in this order.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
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
import com.ruihang.generalibrary.utils.OtherUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.ContentImage;
import com.welmenia.scfocus.beans.CoverImage;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.ImageUr;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.http.ParamsEditor;
import com.welmenia.scfocus.ui.adapter.RebllionCommitAdapter;
import com.welmenia.scfocus.ui.dialog.PicChoiceDiaFragment;
import com.welmenia.scfocus.ui.dialog.ShotChoiceDiaFragment;
import com.welmenia.scfocus.ui.utils.KeyBoardUtils;
import com.welmenia.scfocus.ui.utils.PictureUtils;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.ui.utils.UiListMarginUtils;
import com.welmenia.scfocus.ui.widget.SingleToast;
import com.welmenia.scfocus.utils.LocalUtils;
import com.welmenia.scfocus.utils.UserManager;
import com.welmenia.scfocus.utils.VideoCompressUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the adapter's remaining-list callback and as the text watcher for the content
 * field.
 */
public class ShareAnchorActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher {


    @BindView(R.id.title_top_edit)
    protected CustomFontTextView publish;
    @BindView(R.id.share_anchor_content)
    protected CustomFontEditText content_ct;//内容
    @BindView(R.id.share_anchor_pic_list)
    protected RecyclerView pic_list;//图片列表
    @BindView(R.id.share_anchor_pic_prompt)
    protected CustomFontTextView prompt;//提示
    private RebllionCommitAdapter adapter;
    private GridLayoutManager manager;
    /**
     * The list shown in the grid and used for publishing. It is reassigned from picker results and
     * adapter callbacks, so it is often the same object as currentList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    //最大支持的图片数
    private int maxSelectNum = 9;
    private int themeId;
    /**
     * Records which picker was opened, so onActivityResult can tell results apart: 0 comes from
     * the shot dialog's first option, 1 from its video option, and 2 from the gallery option of
     * the picture dialog.
     */
    private int type = 0;
    /**
     * Builds up results across repeated type-0 picks, so each new pick is appended instead of
     * replacing earlier items.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    /**
     * True means the next long click turns on edit mode in the adapter; false means it turns edit
     * mode off.
     */
    private boolean isLongClick = true;
    private FUsers mFUsers;
    //用户类型
    private int user_type = 3;
    private String imgUrl;
    private ArrayList<ContentImage> contentImages = new ArrayList<>();
    //视频播放地址
    private String videoUrl;
    //封面图数据
    private CoverImage coverImage;
    //上传的是图片还是视频
    private int pictureType;
    private JsonArray images;
    private Handler compressHandler;
    /**
     * While true, upLoadingImage refuses to start. It is set in compressVideo and cleared by the
     * handler on messages 0, 1 to 4 and 6.
     */
    private boolean isCompressing = false;//是否正在压缩
    /**
     * Gates the progress toasts, so compression progress is only shown while this screen is
     * resumed.
     */
    private boolean isInCurrentPage = false;
    private String coverImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        // Receives messages from VideoCompressUtils. Every code except 5 ends the compressing
        // state; 5 carries an Integer percentage in obj.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (null != msg) {
                    switch (msg.what) {
                        case 0://压缩完成
                            isCompressing = false;
                            SingleToast.showCenterToast(ShareAnchorActivity.this, "压缩成功");
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            isCompressing = false;
                            break;
                        case 5://压缩进度
                            int progress = (int) msg.obj;
                            if (isInCurrentPage) {
                                SingleToast.showCenterToast(ShareAnchorActivity.this, "正在压缩视频..." + progress + "%");
                            }
                            break;
                        case 6:
                            isCompressing = false;
                            break;
                    }
                }
            }
        };
        // initView uses the bound views, so the binding in initInject must already have run.
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_share_anchor);
        ButterKnife.bind(this);
    }

    @Override
    protected void onUserExpired() {
        // The result code lets the calling screen tell that the session expired before the user is
        // sent to log in.
        setResult(1);
        toLogin();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isInCurrentPage = false;
    }

    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
    }

    private void initView() {
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setTextColor(getResources().getColor(R.color.colorUpdate));
        // A three-column grid, so nine pictures fill three rows plus the add tile.
        manager = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manager);
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);
        content_ct.addTextChangedListener(this);
        if (adapter == null) {
            // The adapter is given selectList itself. Later code that reassigns selectList must
            // also call setData or notify the adapter, or the grid goes out of sync.
            adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick).setRemainListSize(this);
            adapter.setOnLongItemClick(onLongClick);
            pic_list.setAdapter(adapter);
        }
    }

    public static final int REQUEST_CODE = 16;

    public static final String PIC_TAG = "dia_pic_choice_fragment";
    private PicChoiceDiaFragment picChoiceDiaFragment;
    /**
     * Message 1 opens the shot dialog, unless a single video is already chosen. Message 2 opens
     * the gallery with the current selection, and type 2 makes its result replace the list.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == 1) {
                // Blocks adding to a selection that consists of one video, since a post holds
                // either one video or pictures.
                if (selectList.size() != 0
                        && PictureMimeType.isPictureType(selectList.get(0).getPictureType()) == 2 && selectList.size() == 1) {
                    toast("只能选择一个视频");
                    return;
                }
                getShotDiaFragment();
            } else if (msg.what == 2) {
                type = 2;
                PictureUtils.choicePic(ShareAnchorActivity.this, themeId, selectList);
            }
        }
    };
    /**
     * The adapter appends an add tile after the media items, so the last position opens the
     * picker. Any other position previews the tapped item according to its media kind.
     */
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View rootView, View internalView, int position) {
            //最后一个是添加图片
            if (position == adapter.getItemCount() - 1) {
                if (selectList.size() < maxSelectNum) {
                    if (picChoiceDiaFragment == null) {
                        picChoiceDiaFragment = new PicChoiceDiaFragment();
                    }
                    picChoiceDiaFragment.setCallBack(picCallBack);
                    picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                    prompt.setVisibility(View.GONE);
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {
                LocalMedia media = adapter.getItem(position);
                int mimeType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mimeType) {
                    case 1:
                        // 预览图片 可自定长按保存路径
                        Intent intent = new Intent(ShareAnchorActivity.this, PictureExternalPreviewActivity.class);
                        // The preview screen gets the whole list and the tapped index. Its delete
                        // button reports back through REQUEST_CODE in onActivityResult.
                        intent.putExtra("previewSelectList", (Serializable) selectList);
                        intent.putExtra("position", position);
                        intent.putExtra("directory_path", "/custom_file");
                        startActivityForResult(intent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(ShareAnchorActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(ShareAnchorActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        }
    };
    /**
     * Each long click flips edit mode, so two long clicks in a row turn it on and then off again.
     */
    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View rootView, View internalView, int position) {
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    @OnClick(R.id.title_top_edit)
    public void publishClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_edit:
                // Empty text stops publishing before any login check or upload is tried.
                if (TextUtils.isEmpty(content_ct.getText().toString())) {
                    toast(R.string.share_content_empty);
                    return;
                }
                if (UserManager.getInstance().isLogin()) {
                    mFUsers = UserManager.getInstance().getUser();
                    // Only the one user type may post. Others get a toast and nothing is uploaded.
                    if (mFUsers.getUserType() == user_type) {
                        if (selectList.size() > 0) {
                            KeyBoardUtils.closeKeyboard(this);
                            // pictureType is taken from the first item only, so a mixed selection
                            // is treated as whatever kind comes first.
                            pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                            //选择的是视频
                            if (pictureType == PictureMimeType.ofVideo()) {
                                String path = selectList.get(0).getPath();
                                JLog.e("rrsr  video path=" + path);
                                if (!TextUtils.isEmpty(path)) {
                                    // Logs the size in megabytes: 5242880 bytes divided by 1024
                                    // twice gives 5.0.
                                    JLog.e("rrsr size=" + OtherUtils.getFileSize(new File(path)) / 1024.0 / 1024.0d);
                                }
                            }
                            //上传图片
                            upLoadingImage();
                        } else {
                            // Text-only posts skip every upload and call publish directly.
                            publish();
                        }
                    } else {
                        toast(R.string.share_anchor_no_anchor);
                    }
                } else {
                    toLogin();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //外部预览删除按钮回调
                case REQUEST_CODE:
                    // A returned pos above 0 means the preview sent back a list to keep. Otherwise
                    // the whole selection is cleared in the adapter and in both lists.
                    int pos = data.getIntExtra("pos", 0);
                    if (pos > 0) {
                        //如果传回来的集合不为空 用新集合替换
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                        currentList = selectList;
                    } else {
                        adapter.clean();
                        selectList.clear();
                        currentList.clear();
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST://选择结果回调
                    // Replaced by the new picker result before type decides how it is merged.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (type == 0) {
                        // Appends the new pick to earlier picks. For example, 2 existing photos
                        // plus 1 new one give a list of 3, which then becomes selectList.
                        currentList.addAll(selectList);
                        selectList = currentList;
                        // This is a reference check: if the adapter already holds this exact list
                        // object, a refresh is enough; otherwise the new list is handed over.
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(selectList);
                        }
                    } else if (type == 1) {
                        //选择视频完成
                        adapter.setData(selectList);
                        //压缩视频
                        if (selectList != null && selectList.size() > 0 && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                            compressVideo(selectList.get(0));
                        }
                    } else if (type == 2) {
                        // A gallery pick returns the full selection, so currentList is rebuilt
                        // from it instead of appended to.
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                        //压缩视频
                        if (selectList != null && selectList.size() > 0 && selectList.get(0).getPictureType().equalsIgnoreCase("video/mp4") && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                            compressVideo(selectList.get(0));
                        }
                    }
                    break;
            }
        }
    }

    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    /**
     * Message 1 opens the photo picker in append mode (type 0). Message 2 clears the current
     * selection and opens the video picker (type 1).
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == 1) {
                type = 0;
                PictureUtils.choicePhoto(ShareAnchorActivity.this);
            } else if (msg.what == 2) {
                type = 1;
                if (selectList != null) {
                    selectList.clear();
                }
                PictureUtils.choiceVideo(ShareAnchorActivity.this);
            }
        }
    };

    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    /**
     * VideoCompressUtils decides from size and duration whether compressing is worth it. When it
     * runs, isCompressing stays true until the handler gets a finishing message.
     */
    private void compressVideo(LocalMedia media) {
        File file = new File(media.getPath());
        long size = LocalUtils.getFileSize(file);
        //排除已经很小的视频文件 或者很短的视频文件
        if (VideoCompressUtils.isShoudCompress(size, media.getDuration())) {
            //压缩
            isCompressing = true;
            VideoCompressUtils.getInstance().compressVideoResource(ShareAnchorActivity.this, size, media.getPath(), compressHandler);
        }
    }

    @Override
    public void getRemainListSize(List<LocalMedia> selectList) {
        this.selectList = selectList;
        this.currentList = selectList;
        adapter.notifyDataSetChanged();
    }

    //上传图片
    private void upLoadingImage() {
        // Publishing waits for compression, since the uploaded file path is the one being
        // compressed.
        if (isCompressing) {
            SingleToast.showCenterToast(this, "正在压缩视频，请稍等...");
            return;
        }
        // For video, the only image uploaded is a cover frame saved to a local JPEG. Its size and
        // local path go into a single ContentImage.
        if (pictureType == PictureMimeType.ofVideo()) {
            contentImages = new ArrayList<>();
            coverImage = getFirstFrameFromVideo(selectList.get(0).getPath());
            if (coverImage == null) {
                toast(R.string.share_anchor_pic_fail);
                return;
            }
            ContentImage contentImage = new ContentImage();
            contentImage.setHeight(coverImage.getHeight());
            contentImage.setWidth(coverImage.getWidth());
            contentImage.setImageUrl(coverImage.getImageUrl());
            contentImages.add(contentImage);
        } else if (pictureType == PictureMimeType.ofImage()) {
            contentImages = new ArrayList<>();
            for (LocalMedia media : selectList) {
                ContentImage contentImage = new ContentImage();
                // Uses the compressed copy when the picker made one, and the original path
                // otherwise.
                if (TextUtils.isEmpty(media.getCompressPath())) {
                    contentImage.setImageUrl(media.getPath());
                } else {
                    contentImage.setImageUrl(media.getCompressPath());
                }
                contentImage.setWidth(media.getWidth());
                contentImage.setHeight(media.getHeight());
                contentImages.add(contentImage);
            }
        }
        // The progress dialog stays open across the whole upload chain and is closed by whichever
        // step ends it: an error, or publish's onEnd.
        showProgress(getString(R.string.share_anchor_wait), false);
        NetUtils.getNetAdapter().uploadImages(getOwnerName(), contentImages, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                if (result != null && result.getImages() != null) {
                    // Passes the returned array together with the same contentImages list, so the
                    // URLs can be matched back by position.
                    getImagesURL(result.getImages(), contentImages);
                } else {
                    toast(R.string.share_anchor_pic_fail);
                    closeProgress();
                }
            }

            @Override
            public void onError(Throwable e, String error) {
                super.onError(e, error);
                JLog.e("===error==" + error);
                toast(R.string.share_anchor_pic_fail);
                closeProgress();
            }
        });
    }

    //上传视频
    private void upLoadVideo() {
        // Called only from getImagesURL after the cover upload, so selectList still holds the
        // single video at index 0.
        String path = selectList.get(0).getPath();
        if (!TextUtils.isEmpty(path)) {
            NetUtils.getNetAdapter().uploadVideo(getOwnerName(), path, new AbsNetCallBack<SingleResult>(SingleResult.class) {
                @Override
                public void onSuc(SingleResult result) {
                    if (result != null) {
                        // Stores the remote video URL in a field, since publish reads it from
                        // there instead of taking a parameter.
                        videoUrl = result.getVideoUrl();
                        publish();
                    } else {
                        toast(R.string.share_anchor_video_fail);
                        closeProgress();
                    }
                }

                @Override
                public void onError(Throwable e, String error) {
                    super.onError(e, error);
                    toast(R.string.share_anchor_video_fail);
                    closeProgress();
                }
            });
        } else {
            toast(R.string.share_anchor_video_fail);
            closeProgress();
        }
    }

    //根据返回的字符串获取上传图片返回的URL
    private void getImagesURL(JsonArray obj, ArrayList<ContentImage> contentImages) {
        // An empty array ends the chain with a data error and closes the progress dialog.
        if (obj.size() == 0) {
            toast(R.string.data_wrong);
            closeProgress();
            return;
        }
        if (pictureType == PictureMimeType.ofVideo()) {
            // For video, the first returned entry is the cover. Its imageUrl replaces the local
            // path, and the local JPEG is deleted before the video upload starts.
            coverImageUrl = obj.get(0).getAsJsonObject().get("imageUrl").getAsString();
            new File(coverImage.getImageUrl()).delete();
            coverImage.setImageUrl(coverImageUrl);
            upLoadVideo();
        } else if (pictureType == PictureMimeType.ofImage()) {
            // Keeps the raw array and also parses it into ImageUr objects.
            images = obj;
            List<ImageUr> list = new Gson().fromJson(obj, new TypeToken<List<ImageUr>>() {
            }.getType());
            // Matches by index: the i-th returned URL replaces the local path of the i-th
            // ContentImage. This relies on the server keeping the upload order.
            for (int i = 0; i < contentImages.size(); i++) {
                contentImages.get(i).setImageUrl(list.get(i).getImageUrl());
            }
            publish();
        }
    }

    //发布
    public void publish() {
        ParamsEditor params = new ParamsEditor();
        // Builds one of three shapes: text with contentVideo and videoImage, text with the
        // contentImages array, or text alone.
        if (selectList.size() > 0) {
            if (pictureType == PictureMimeType.ofVideo()) {
                params.put("contentText", content_ct.getText().toString());
                params.put("contentVideo", videoUrl);
                // coverImage by now holds the remote cover URL set in getImagesURL, together with
                // the frame's width and height.
                params.put("videoImage", new Gson().toJsonTree(coverImage).getAsJsonObject());
            } else {
                params.put("contentImages", new Gson().toJsonTree(contentImages, new TypeToken<List<ContentImage>>() {
                }.getType()).getAsJsonArray());
                params.put("contentText", content_ct.getText().toString());
            }
        } else {
            params.put("contentText", content_ct.getText().toString());
        }
        params.put("userId", mFUsers.getUserId());
        params.put("siteNumber", "1");
        // The params are encrypted with the user's token, and mFUsers must already be set by
        // publishClick.
        NetUtils.getNetAdapter().postAnchor(getOwnerName(), params.getEncryptedParams(mFUsers.getToken()),
                new AbsNetCallBack<SingleResult>(Boolean.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        if (result != null && result.isSuccess()) {
                            toast(R.string.share_anchor_publish_succ);
                            // A successful post bumps a data version and closes the screen.
                            // Failure only shows a toast, so the user can retry.
                            mApplication.getDatasVersionManager().updateVersion(831);
                            finish();
                        } else {
                            toast(R.string.share_anchor_publish_failure);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String error) {
                        JLog.e("====error==" + error);
                        toast(R.string.share_anchor_publish_failure);
                    }

                    @Override
                    public void onEnd() {
                        // Runs after success or failure, so the local cover file is handled and
                        // the progress dialog closes either way.
                        if (pictureType == PictureMimeType.ofVideo()) {
                            deleteVideoCoverImage();
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * 获取视频的第一帧作为封面图并保存到本地
     *
     * @param videoPath 视频的路径
     */
    private CoverImage getFirstFrameFromVideo(String videoPath) {
        // Returns null when the frame cannot be read or written, and upLoadingImage then stops
        // with a toast.
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                new File(videoPath).exists();
                media.setDataSource(videoPath);
                bitmap = media.getFrameAtTime();
            } finally {
                // Releasing in finally frees the retriever even if setDataSource or getFrameAtTime
                // throws.
                media.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (bitmap != null) {
            int width;
            int height;
            // The timestamp in the file name gives each cover a fresh name under the app's
            // external image folder.
            File f = new File(Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/", "CoverCut_" + System.currentTimeMillis() + ".jpeg");
            if (f.exists()) {
                f.delete();
            }
            //把bitmap写入本地
            try {
                File parentFile = f.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                f.createNewFile();
                FileOutputStream fOut = new FileOutputStream(f);
                // Saves as JPEG at quality 90. Width and height are read from the bitmap itself,
                // not from the saved file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                fOut.flush();
                fOut.close();
                CoverImage coverImage = new CoverImage();
                coverImage.setImageUrl(f.getAbsolutePath());
                coverImage.setHeight(height);
                coverImage.setWidth(width);
                return coverImage;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 删除本地视频封面图
     */
    private void deleteVideoCoverImage() {
        // coverImage is only cleared when the file at its path exists, so after a remote URL has
        // replaced the local path it is kept.
        if (!TextUtils.isEmpty(coverImage.getImageUrl())) {
            File coverImageFile = new File(coverImage.getImageUrl());
            if (coverImageFile.exists()) {
                coverImageFile.delete();
                coverImage = null;
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts Java chars, so "你好" counts as 2. The toast fires only when the length is exactly
        // 120, not above it.
        int length = getStrLength(s.toString());
        if (length == 120) {
            toast(R.string.only_120_word);
        }

    }

    /**
     * 返回字符串的长度。
     */
    private int getStrLength(String value) {
        // A null value counts as length 0.
        if (value == null) {
            return 0;
        }
        return value.length();
    }


}
