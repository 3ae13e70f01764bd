package com.alsalio.freight.activity.intercity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsalio.android.user.activity.SocialShareActivity;
import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.android.user.util.DateUtil;
import com.alsalio.freight.R;
import com.alsalio.normandie.entity.InterCityLineEntity;
import com.alsalio.normandie.ui.dialog.CommonDialog;

/**
 * 专线详情: the line picked in the intercity list (extra "data"), its distance (extra "distance")
 * and the order being placed (extra "order"). 下单 hands the line back to the list (result
 * "data"); the shop can be called, shown on the map and shared.
 */
public class SPLineDetailActivity extends BaseActivityNoTitle {

    InterCityLineEntity lineInfo;

    private String distance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_line_detail);
        lineInfo = (InterCityLineEntity) getIntent().getSerializableExtra("data");
        distance = getIntent().getStringExtra("distance");
        if (lineInfo == null) {
            finish();
            return;
        }
        findViewById(R.id.sp_detail_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.sp_detail_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.sp_detail_place_order).setOnClickListener(new PlaceOrderClickListener(this));
        findViewById(R.id.sp_detail_phone_row).setOnClickListener(new ShowCallDialogClickListener(this));
        findViewById(R.id.sp_detail_call).setOnClickListener(new CallPhoneClickListener(this));
        findViewById(R.id.sp_detail_address).setOnClickListener(new ShopMapClickListener(this));
        LinearLayout expandLayout = (LinearLayout) findViewById(R.id.sp_detail_expand);
        View summary = findViewById(R.id.sp_detail_summary);
        ImageView arrow = (ImageView) findViewById(R.id.sp_detail_arrow);
        findViewById(R.id.sp_detail_expand_header).setOnClickListener(
                new ToggleExpandClickListener(this, expandLayout, summary, arrow));
        bindLine();
    }

    private void bindLine() {
        setText(R.id.sp_detail_title, lineInfo.name);
        setText(R.id.sp_detail_name, lineInfo.userName != null ? lineInfo.userName : lineInfo.name);
        setText(R.id.sp_detail_route, lineInfo.sourceCityName + " → " + lineInfo.targetCityName);
        setText(R.id.sp_detail_distance, TextUtils.isEmpty(distance) ? "" : "距离 " + distance);
        setText(R.id.sp_detail_time, "发车时间 " + DateUtil.formatSmartTime(lineInfo.departureTime * 1000L)
                + "  运输 " + lineInfo.transportTime + " 小时");
        setText(R.id.sp_detail_price, "总价 " + lineInfo.price + "元");
        setText(R.id.sp_detail_summary, "上门取货费 " + lineInfo.takePrice + "元  上门派货费 " + lineInfo.givePrice + "元");
        setText(R.id.sp_detail_take_price, "上门取货费 " + lineInfo.takePrice + "元"
                + (TextUtils.isEmpty(lineInfo.takeCargoDiscount) ? "" : "  " + lineInfo.takeCargoDiscount));
        setText(R.id.sp_detail_give_price, "上门派货费 " + lineInfo.givePrice + "元"
                + (TextUtils.isEmpty(lineInfo.giveCargoDiscount) ? "" : "  " + lineInfo.giveCargoDiscount));
        setText(R.id.sp_detail_unit_price, "按件单价 " + lineInfo.amountUnitPrice + "元");
        setText(R.id.sp_detail_score, "评分 " + lineInfo.score + "  成单 " + lineInfo.completedOrderTotal);
        setText(R.id.sp_detail_phone, lineInfo.phone);
        setText(R.id.sp_detail_address, lineInfo.shopAddress == null ? "" : lineInfo.shopAddress.getFullAddress());
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null ? "" : text);
    }

    final void goBack() {
        finish();
    }

    /** Hands the line back to the list, which selects it for the order. */
    final void placeOrder() {
        Intent intent = new Intent();
        intent.putExtra("data", lineInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    final void shareLine() {
        Intent intent = new Intent(this, SocialShareActivity.class);
        intent.putExtra("title", lineInfo.name + " 专线");
        intent.putExtra("content", lineInfo.sourceCityName + " → " + lineInfo.targetCityName
                + (TextUtils.isEmpty(lineInfo.phone) ? "" : "，电话 " + lineInfo.phone));
        startActivity(intent);
    }

    final void showCallDialog() {
        if (TextUtils.isEmpty(lineInfo.phone)) {
            showTips("该专线没有联系电话");
            return;
        }
        CommonDialog dialog = new CommonDialog(this, true);
        dialog.setContent(lineInfo.phone);
        dialog.setTitleVisibility(View.GONE);
        dialog.setConfirmButton("呼叫", new CallPhoneDialogClickListener(this, dialog));
        dialog.showDialog();
    }
}
