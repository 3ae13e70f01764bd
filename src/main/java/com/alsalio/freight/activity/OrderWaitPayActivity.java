package com.alsalio.freight.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.alsalio.android.http.account.PayOrder;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.biz.trade.freight.dto.WaitAmtDTO;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;

/**
 * 等待计费支付: shows the waiting fee of the order ("wait_time", fen), what is paid of it and
 * what is still owed; the owed part is paid from the wallet. A paid fee closes the page with
 * RESULT_OK for the order detail (request 1000).
 */
public class OrderWaitPayActivity extends BaseActivity {

    OrderEntity order;
    WaitAmtDTO waitAmt;
    Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("等待计费");
        setContentView(R.layout.layout_order_wait_pay);

        order = (OrderEntity) getIntent().getSerializableExtra("order");
        waitAmt = (WaitAmtDTO) getIntent().getSerializableExtra("wait_time");

        ((TextView) findViewById(R.id.wait_pay_wait_amount)).setText("等待费用：" + yuan(waitAmt.getWaitAmt()) + "元");
        ((TextView) findViewById(R.id.wait_pay_paid_amount)).setText("已支付：" + yuan(waitAmt.getPayAmt()) + "元");
        ((TextView) findViewById(R.id.wait_pay_owed_amount)).setText("待支付：" + yuan(owedAmount()) + "元");

        confirmButton = (Button) findViewById(R.id.wait_pay_confirm_btn);
        if (owedAmount() > 0) {
            confirmButton.setOnClickListener(new WaitPayClickListener(this));
        } else {
            confirmButton.setText("已支付");
            confirmButton.setEnabled(false);
        }
    }

    /** What is still owed of the waiting fee (fen). */
    final int owedAmount() {
        return waitAmt.getWaitAmt() - waitAmt.getPayAmt();
    }

    /** Pays the owed part from the wallet; the answer goes to WaitPayCallback. */
    final void pay() {
        showProgress("正在支付...", 15000);
        String amount = String.valueOf(owedAmount());
        BizManager.getInstance().getPayModule().createPayment(PayOrder.PAY_TYPE_WALLET, order.getOrderid(),
                "等待费", "0", amount, amount, new WaitPayCallback(this));
    }

    private static String yuan(int fen) {
        return String.format("%.2f", fen / 100.0);
    }
}
