/*
 * Base for detail screens, adding favourites lookup, paged comment loading, a comment composer and
 * topic sharing. onCollectCheckResult, onCommentGetListSuc, onCommentGetListEnd and
 * onCommentSendSuc are empty here; subclasses override them to receive results. Writing a comment
 * opens CommentActivity for a result under REQUEST_COMMENT. onActivityResult then turns the
 * returned count into onCommentSendSuc.
 */
package com.welmenia.scfocus.base;

import android.content.Intent;

import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.welmenia.scfocus.beans.FComment;
import com.welmenia.scfocus.beans.FTopic;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.http.ParamsEditor;
import com.welmenia.scfocus.ui.activities.CommentActivity;
import com.welmenia.scfocus.ui.utils.CollectionUtils;

import java.util.List;

/**
 * 详情页基类：收藏状态、评论列表与写评论（CommentActivity），专题的分享
 */
public abstract class BaseCanPlayActivity extends BaseDetailActivity {

    /**
     * Must differ from REQUEST_LOGIN so the two results can be told apart in onActivityResult.
     */
    public static final int REQUEST_COMMENT = 0x131;

    protected String baseUrl;
    protected String newsId;

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void showShareFragment(FTopic topic, ShareFragment.OnShareFragmentClickListener listener) {
        // Unlike the FNews overload from BaseDetailActivity, this one passes the topic image to
        // the panel.
        safeShowDialog(ShareFragment.newInstance(topic.getTopTitle(), topic.getSharedUrl(), topic.getTopImage())
                .setOnShareFragmentClickListener(listener), "share");
    }

    protected void checkCollect(String id) {
        // The hook receives the count within this same call.
        onCollectCheckResult(CollectionUtils.getInstance().getCollectionItems(id));
    }

    protected void onCollectCheckResult(int collectionItems) {
    }

    protected void getCommentNews(String id, int type, int capacity, int index) {
        // Passes an empty baseUrl when no station address is given.
        getCommentNews(id, "", type, capacity, index);
    }

    /**
     * 取第 index 页、每页 capacity 条评论，结果交给 onCommentGetListSuc（总条数与本页）
     */
    protected void getCommentNews(String id, String baseUrl, int type, int capacity, int index) {
        ParamsEditor pe = new ParamsEditor().put("id", id).put("type", type).put("capacity", capacity).put("index", index);
        NetUtils.getNetAdapter().getCommentList(getOwnerName(), baseUrl, pe.getParams(), new AbsListNetCallback<FComment>(FComment.class) {
            @Override
            public void onSuc(List<FComment> list) {
                // The total comes from the page response; without one, 0 is passed and the list is
                // still delivered.
                onCommentGetListSuc(getPageResponse() == null ? 0 : getPageResponse().getData().getTotal(), list);
            }

            @Override
            public void onEnd() {
                // Driven by the callback's onEnd, so subclasses can stop loading indicators there.
                onCommentGetListEnd();
            }
        });
    }

    protected void onCommentGetListSuc(int number, List<FComment> list) {
    }

    protected void onCommentGetListEnd() {
    }

    protected void showCommentDialog(String id, String answerToCommentId, int type) {
        showCommentDialog(id, false, answerToCommentId, type);
    }

    /**
     * 写评论或回复 answerToCommentId；isCityState 时发往所选市州台
     */
    protected void showCommentDialog(String id, boolean isCityState, String answerToCommentId, int type) {
        // These extra keys must match the ones CommentActivity reads.
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("ex_id", id);
        intent.putExtra("ex_answer_id", answerToCommentId);
        intent.putExtra("ex_comment_type", type);
        intent.putExtra("IS_CITY_STATE", isCityState);
        startActivityForResult(intent, REQUEST_COMMENT);
    }

    protected void onCommentSendSuc(int number) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so BaseActivity still sees login results.
        super.onActivityResult(requestCode, resultCode, data);
        // A missing data intent skips the hook, and a missing count arrives as 0.
        if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK && data != null) {
            onCommentSendSuc(data.getIntExtra("ex_number", 0));
        }
    }
}
