/*
 * Lists the user's live subscriptions and lets the status control on each row flip them. getData
 * loads the list into subscribes, which the shared adapter renders. toggle sends the opposite of a
 * row's current state to subscribeLive and, only on a successful reply, flips the local flag and
 * redraws that row. Both requests carry the phone number and token from userParams, so a signed-in
 * user is needed; without one the screen asks for login and loads in onLoginSuc.
 */
package com.welmenia.scfocus.ui.activities;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.beans.FSubscribe;
import com.welmenia.scfocus.beans.FUsers;
import com.welmenia.scfocus.beans.SingleResult;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.holder.MySubscribeHolder;
import com.welmenia.scfocus.ui.utils.TitleUtils;
import com.welmenia.scfocus.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约：预约的直播，点状态取消或重新预约
 */
public class MySubscribeActivity extends BaseActivity {

    @BindView(R.id.title_list)
    protected RecyclerView list;

    /**
     * Backing list for the adapter; it is cleared and refilled on each load.
     */
    private final List<FSubscribe> subscribes = new ArrayList<>();
    /**
     * Created as a field so the list can be attached before any data arrives.
     */
    private final RecyclerView.Adapter<MySubscribeHolder> adapter = new RecyclerView.Adapter<MySubscribeHolder>() {
        @Override
        public MySubscribeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_subscribe, parent, false);
            // Each holder reports status taps to statusClick; that field is declared below but is
            // read only when a holder is created, after construction has finished.
            return new MySubscribeHolder(parent.getContext(), view).setOnItemInternalClick(statusClick);
        }

        @Override
        public void onBindViewHolder(MySubscribeHolder holder, int position) {
            holder.setData(subscribes.get(position));
        }

        @Override
        public int getItemCount() {
            return subscribes.size();
        }
    };

    private final OnItemInternalClick statusClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // The row's FSubscribe is read from the item view's tag under adapter_item_data_key
            // rather than from subscribes; position is kept for the later redraw.
            toggle((FSubscribe) itemView.getTag(R.id.adapter_item_data_key), position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("我的预约");
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // When not signed in, login is requested, and onLoginSuc loads the data afterwards.
        if (UserManager.isLoginS()) {
            getData();
        } else {
            toLogin();
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_title_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void onLoginSuc() {
        getData();
    }

    private ArrayMap<String, Object> userParams() {
        // Both request builders start here, and the user is read again each time.
        FUsers user = UserManager.getInstance().getUser();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", user.getPhoneNumber());
        params.put("token", user.getToken());
        return params;
    }

    private void getData() {
        ArrayMap<String, Object> params = userParams();
        // ex_type selects the list type and defaults to 2 when the extra is missing.
        params.put("type", getIntent().getIntExtra("ex_type", 2));
        NetUtils.getNetAdapter().getSubscribeList(getOwnerName(), params, new AbsListNetCallback<FSubscribe>(FSubscribe.class) {
            @Override
            public void onSuc(List<FSubscribe> data) {
                // The list is replaced, not appended, so a reload after login shows no duplicates.
                subscribes.clear();
                subscribes.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void toggle(final FSubscribe subscribe, final int position) {
        ArrayMap<String, Object> params = userParams();
        params.put("liveId", subscribe.getLiveId());
        // Requests the opposite state: a subscribed row sends false and an unsubscribed row sends
        // true.
        params.put("subscribe", !subscribe.isSubscribe());
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "subscribeLive", params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                // The local flag changes only after the server confirms, so a failure leaves the
                // row as it was.
                if (result != null && result.isSuccess()) {
                    subscribe.setSubscribe(!subscribe.isSubscribe());
                    // Redraws only the tapped row.
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }
}
