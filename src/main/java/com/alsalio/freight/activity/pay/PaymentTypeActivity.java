package com.alsalio.freight.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.odin.bridge.trade.dto.AvailPaymentTypeDTO;

import java.util.List;

/**
 * 选择支付方式: lists the ways the order can be paid (from the server, with the amount each has
 * free); choosing an available one returns it as the "paymentType" extra with RESULT_OK.
 */
public class PaymentTypeActivity extends BaseActivity {

    static final int QUERY_PAYMENT_TYPES = 2051;

    PaymentTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_type);
        setTitleText("选择支付方式");
        adapter = new PaymentTypeAdapter(this, getIntent().getIntExtra("paymentType", 0));
        ListView listView = (ListView) findViewById(R.id.payment_type_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PaymentTypeItemClickListener(this));

        OrderEntity order = (OrderEntity) getIntent().getSerializableExtra("order");
        if (order == null) {
            showTips("订单数据异常，请确认！");
            finish();
            return;
        }
        showProgressDialog("正在获取支付方式,请稍后");
        BizManager.getInstance().getPayModule().queryAvailablePaymentTypes(order,
                getIntent().getStringExtra("specailLineUid"), new PaymentTypesListener(this), QUERY_PAYMENT_TYPES);
    }

    void showPaymentTypes(List<AvailPaymentTypeDTO> types) {
        dismissProgressDialog();
        adapter.setItems(types);
    }

    void choose(AvailPaymentTypeDTO type) {
        if (!type.isAvailable()) {
            showTips(type.getReason() == null ? "该支付方式暂不可用" : type.getReason());
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("paymentType", type));
        finish();
    }
}
