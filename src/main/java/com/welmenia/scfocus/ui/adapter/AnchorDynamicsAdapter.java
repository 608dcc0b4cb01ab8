/*
 * Backs a RecyclerView of anchor dynamics stored in datas and picks the holder class from the mine
 * flag: your own posts get AnchorCircleHolder with delete enabled, and other lists get
 * AnchorHomeDynamicsHolder. Each holder reports clicks on its inner views through
 * onItemInternalClick, which acts according to the view id: video playback, the comment screen,
 * liking or deleting. Liking and deleting need a signed-in user from UserManager and send
 * parameters encrypted with that user's token. They update datas and the list only after the
 * server reports success.
 */
package com.welmenia.scfocus.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.beans.ADynamicsItem;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.http.ParamsEditor;
import com.welmenia.scfocus.ui.activities.CommentDetailActivity;
import com.welmenia.scfocus.ui.activities.LoginActivity;
import com.welmenia.scfocus.ui.adapter.holder.AnchorCircleHolder;
import com.welmenia.scfocus.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.welmenia.scfocus.ui.utils.SkipUtil;
import com.welmenia.scfocus.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播动态列表：mine 为自己的动态（AnchorCircleHolder，可删除），否则为主播栏目（AnchorHomeDynamicsHolder）。
 * 点赞、评论、播放、删除在此处理
 */
public class AnchorDynamicsAdapter extends RecyclerView.Adapter<AnchorCircleHolder> implements OnItemInternalClick {

    /**
     * Used to inflate rows and start activities; its class's simple name also tags the network
     * requests.
     */
    private final Context context;
    /**
     * Fixed at construction, so every holder in one adapter is of the same kind.
     */
    private final boolean mine;
    private final List<ADynamicsItem> datas = new ArrayList<>();

    public AnchorDynamicsAdapter(Context context, boolean mine) {
        this.context = context;
        this.mine = mine;
    }

    /**
     * add set to true appends a page after the current items; false replaces them.
     */
    public void setData(List<ADynamicsItem> list, boolean add) {
        if (!add) {
            datas.clear();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public AnchorCircleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_anchor_dynamics, parent, false);
        // AnchorHomeDynamicsHolder is assigned to an AnchorCircleHolder variable, so the two share
        // one bind and click interface.
        AnchorCircleHolder holder = mine ? new AnchorCircleHolder(context, v) : new AnchorHomeDynamicsHolder(context, v);
        if (mine) {
            holder.enableDelete();
        }
        // Every holder the adapter creates reports its inner clicks back to this adapter.
        return holder.setInternalClick(this);
    }

    @Override
    public void onBindViewHolder(AnchorCircleHolder holder, int position) {
        holder.setData(datas.get(position));
        // Tells the holder whether this row is the last one in datas.
        holder.setLastItem(position == datas.size() - 1);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onItemInternalClick(View itemView, View view, int position) {
        // A negative position is ignored before it can be used to index datas.
        if (position < 0) {
            return;
        }
        ADynamicsItem item = datas.get(position);
        FUsers user = UserManager.getInstance().getUser();
        switch (view.getId()) {
            case R.id.item_anchor_home_dynamics_video_play:
                // Builds the full video URL from the video host and the item's path, then passes a
                // start of 0, this row's position and the cover image.
                context.startActivity(SkipUtil.videoPlayIntent(context, UrlUtils.linkUrls(Constances.host("video.example"),
                        item.getContentVideo()), 0, position, item.getCoverImage()));
                break;
            case R.id.tv_anchor_comment:
                // The whole item goes to the comment screen together with comment type 3.
                context.startActivity(new Intent(context, CommentDetailActivity.class).putExtra("ex_data", item)
                        .putExtra("ex_comment_type", 3));
                break;
            case R.id.tv_anchor_up:
                // Liking requires sign-in; without a user, the login screen opens instead.
                if (user == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // The holder is recovered from the clicked row's parent RecyclerView, so doUp
                    // can act on that row's like view.
                    doUp(item, user, (AnchorCircleHolder) ((RecyclerView) itemView.getParent()).getChildViewHolder(itemView));
                }
                break;
            case R.id.item_anchor_home_delete:
                // With no signed-in user, a delete click does nothing.
                if (user != null) {
                    // The item to delete is taken from the tag stored on the delete view, not from
                    // datas at this position.
                    delete((ADynamicsItem) view.getTag(R.id.item_news_mode_tag), user);
                }
                break;
        }
    }

    /**
     * Toggles the like on one item. The like icon is enlarged at once and the request is sent.
     * Only on a successful reply are the status flipped and the count moved by one: a count of 7
     * that was not liked becomes 8 and liked, and a second success takes it back to 7.
     */
    private void doUp(final ADynamicsItem item, FUsers user, final AnchorCircleHolder holder) {
        ParamsEditor pe = new ParamsEditor().put("dynamicId", item.getDynamicId()).put("userId", user.getUserId()).put("fType", 1);
        holder.getTvUp().setDrawableEnlarge();
        NetUtils.getNetAdapter().doUpForDynamics(context.getClass().getSimpleName(), pe.getEncryptedParams(user.getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        if (result != null && result.isSuccess()) {
                            item.setAttitudesStatus(!item.getAttitudesStatus());
                            item.setAttitudesCount(item.getAttitudesCount() + (item.getAttitudesStatus() ? 1 : -1));
                            // The row index is looked up again when the reply arrives, because
                            // datas can change while the request is in flight.
                            notifyItemChanged(datas.indexOf(item));
                        }
                    }
                });
    }

    /**
     * Asks the server to delete the item. On success it removes the item from datas and from the
     * list and shows a toast.
     */
    private void delete(final ADynamicsItem item, FUsers user) {
        ParamsEditor pe = new ParamsEditor().put("dynamicId", item.getDynamicId()).put("userId", user.getUserId());
        NetUtils.getNetAdapter().postGetSingle(context.getClass().getSimpleName(), "delAnchorDynamic",
                pe.getEncryptedParams(user.getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        // The position is found only when the reply arrives; if the item has left
                        // datas (pos is -1), nothing is removed.
                        int pos = datas.indexOf(item);
                        if (result != null && result.isSuccess() && pos >= 0) {
                            datas.remove(pos);
                            // Notifying a single removal updates only this row instead of
                            // rebinding the whole list.
                            notifyItemRemoved(pos);
                            Toast.makeText(context, R.string.anchor_delete_succ, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
