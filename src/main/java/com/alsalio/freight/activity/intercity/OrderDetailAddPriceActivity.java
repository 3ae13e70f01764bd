package com.alsalio.freight.activity.intercity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.entity.AvailPaymentEntity;
import com.alsalio.android.user.widget.MessageDialog;
import com.alsalio.freight.R;
import com.alsalio.freight.convert.AvailPaymentConverter;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * 加价 of an intercity order: the amount is paid from the balance; when the balance is short a
 * dialog offers to top up the difference (RechargeActivity, request 770).
 */
public class OrderDetailAddPriceActivity extends BaseActivity {

    private static final int REQUEST_WALLET = 1;
    private static final int REQUEST_ADD_PRICE = 2;
    private static final int REQUEST_RECHARGE = 770;

    OrderEntity order;
    /** The amount (元) to add, as last submitted. */
    int price;
    /** The balance payment option and its free amount; null until loaded. */
    AvailPaymentEntity wallet;
    MessageDialog payDialog;
    private EditText priceEdit;

    public static void start(Activity activity, OrderEntity order, int requestCode) {
        Intent intent = new Intent(activity, OrderDetailAddPriceActivity.class);
        intent.putExtra("order", order);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add_price);
        setHeaderTitle("加价");
        order = (OrderEntity) getIntent().getSerializableExtra("order");
        if (order == null) {
            showTips("订单不能为空");
            finish();
            return;
        }
        priceEdit = (EditText) findViewById(R.id.add_price_edit);
        findViewById(R.id.add_price_submit).setOnClickListener(new AddPriceSubmitListener(this));
        loadWallet();
    }

    private void loadWallet() {
        BizManager.getInstance().getPayModule().queryAvailablePaymentTypes(order, null, this, REQUEST_WALLET);
    }

    /** Checks the amount; pays it from the balance, or offers a top-up when the balance is short. */
    final void submit() {
        String text = priceEdit.getText().toString().trim();
        int value;
        try {
            value = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            showTips("请输入加价金额");
            return;
        }
        price = value;
        if (wallet != null && wallet.amount < price) {
            showPayDialog();
            return;
        }
        showLoading("正在加价...");
        BizManager.getInstance().getPayModule().addPrice(this, REQUEST_ADD_PRICE, order.getOrderid(), price);
    }

    private void showPayDialog() {
        payDialog = new MessageDialog(this, true);
        payDialog.setTitleVisibility(View.GONE);
        payDialog.setMessage("余额不足，还需充值" + (price - wallet.amount) + "元");
        payDialog.addButton("去充值", new RechargeClickListener(this));
        payDialog.addButton("取消", new AddPriceClickListener(this));
        payDialog.showDialog();
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        super.onHandlerResult(requestCode, result);
        dismissLoading();
        switch (requestCode) {
            case REQUEST_WALLET:
                wallet = AvailPaymentConverter.toAvailPayment(result);
                break;
            case REQUEST_ADD_PRICE:
                showTips("加价成功");
                Intent data = new Intent();
                data.putExtra("addPrice", price);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        super.onError(requestCode, message, e);
        dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            showTips(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECHARGE && resultCode == RESULT_OK) {
            // The balance changed: read it again before the next try.
            loadWallet();
        }
    }
}
