/*
 * Exchange dialog that shows a product image and a quantity, recomputes the points and price
 * totals as the quantity changes, and forwards the address and confirm taps to IBuyClick.
 * newInstance stores the values in fields, and onCreateView binds the views and draws them.
 * setAddress updates the address text later, once the caller has picked an address.
 */
package com.welmenia.scfocus.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welmenia.scfocus.R;

/**
 * 兑换弹窗：选择数量与收货地址后确认兑换
 */
public class CommodityBuyFragment extends DialogFragment {

    @BindView(R.id.commodity_buy_img)
    protected ImageView img;
    @BindView(R.id.commodity_buy_integral)
    protected TextView tvIntegral;
    @BindView(R.id.commodity_buy_count)
    protected TextView tvCount;
    @BindView(R.id.commodity_buy_address)
    protected TextView tvAddress;

    private float price;
    private int integral;
    private String imgUrl;
    private String address;
    /**
     * Starts at 1 and never drops below it; there is no upper limit.
     */
    private int count = 1;
    private IBuyClick buyClick;

    public interface IBuyClick {
        void onBuyClick(int count);

        void onAddressClick();
    }

    public static CommodityBuyFragment newInstance(float price, int integral, String imgUrl, String address) {
        CommodityBuyFragment fragment = new CommodityBuyFragment();
        fragment.price = price;
        fragment.integral = integral;
        fragment.imgUrl = imgUrl;
        fragment.address = address;
        return fragment;
    }

    public void setBuyClick(IBuyClick buyClick) {
        this.buyClick = buyClick;
    }

    public void setAddress(String address) {
        this.address = address;
        // Before onCreateView binds the views this text view is null, so only the field is stored
        // and onCreateView shows it.
        if (tvAddress != null) {
            tvAddress.setText(address);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_commodity_buy, container, false);
        ButterKnife.bind(this, view);
        if (imgUrl != null) {
            Glide.with(this).load(imgUrl).into(img);
        }
        tvAddress.setText(address);
        refreshCount();
        return view;
    }

    private void refreshCount() {
        tvCount.setText(String.valueOf(count));
        // Both totals scale with count, e.g. 200 points per item at count 3 gives 600.
        tvIntegral.setText(getString(R.string.commodity_buy_integral, integral * count, price * count));
    }

    @OnClick({R.id.commodity_buy_minus, R.id.commodity_buy_plus, R.id.commodity_buy_address, R.id.commodity_buy_confirm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.commodity_buy_minus:
                // Minus at count 1 is ignored, so the label never shows 0.
                if (count > 1) {
                    count--;
                    refreshCount();
                }
                break;
            case R.id.commodity_buy_plus:
                count++;
                refreshCount();
                break;
            case R.id.commodity_buy_address:
                if (buyClick != null)
                    buyClick.onAddressClick();
                break;
            case R.id.commodity_buy_confirm:
                // The chosen count goes to the listener; with no listener set, confirm and address
                // taps do nothing.
                if (buyClick != null)
                    buyClick.onBuyClick(count);
                break;
        }
    }
}
