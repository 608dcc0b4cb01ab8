/*
 * Confirmation screen shown after a redemption succeeds. On open it sets the title and the "完成"
 * text on the right edit view, and passes a redemption-success operation with code 16 to
 * SkipUtil.skipToAddUserOperate. Tapping the edit view closes the screen, and tapping the record
 * view opens RedemptionRecordActivity.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.ui.utils.SkipUtil;

public class CommodityExchangeSuccessActivity extends BaseActivity {

    @BindView(R.id.title_top_edit)
    protected CustomFontTextView rightEdit;

    @BindView(R.id.title_top_title)
    protected CustomFontTextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rightEdit.setText("完成");

        title.setText(R.string.redeem_success);//兑换成功

        SkipUtil.skipToAddUserOperate(this, getOwnerName(),
                16,0,
                "兑换商品成功","","");
    }

    @Override
    protected void initInject() {
        // bind needs the layout set first, because it looks up rightEdit and title in it; onCreate
        // relies on both being bound.
        setContentView(R.layout.activity_commodity_exchange_success);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_top_edit, R.id.to_check_convert_record})
    protected void click(View v) {
        // Only these two ids are routed here by the @OnClick binding.
        if (v.getId() == R.id.title_top_edit) {//点击了完成
            finish();
        } else if (v.getId() == R.id.to_check_convert_record) {//点击查看兑换记录
            startActivity(new Intent(this, RedemptionRecordActivity.class));
        }
    }
}
