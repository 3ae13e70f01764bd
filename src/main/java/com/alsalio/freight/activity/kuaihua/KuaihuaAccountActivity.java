package com.alsalio.freight.activity.kuaihua;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.CommonDialog;
import com.alsalio.normandie.utils.SpanFormatter;
import com.alsalio.odin.bridge.trade.dto.CreditBillDTO;
import com.alsalio.odin.bridge.trade.dto.response.CreditAccountWithBillsResponseDTO;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.List;

/**
 * 我的快花: the credit account with its limit and the bills of the previous and the current
 * month (bills 0 and 1 of the account); the previous month's bill is the one to repay.
 */
public class KuaihuaAccountActivity extends BaseActivity {

    private static final int QUERY_ACCOUNT = 4611;

    CreditAccountWithBillsResponseDTO accountInfo;

    private TextView availableText;
    private TextView totalText;
    private TextView previousText;
    private TextView currentText;
    private View repaymentButton;
    private boolean noticeShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaihua_account);
        setTitleText("我的快花");
        availableText = (TextView) findViewById(R.id.kuaihua_available_tv);
        totalText = (TextView) findViewById(R.id.kuaihua_total_tv);
        previousText = (TextView) findViewById(R.id.kuaihua_previous_amount_tv);
        currentText = (TextView) findViewById(R.id.kuaihua_current_amount_tv);
        repaymentButton = findViewById(R.id.kuaihua_repayment_btn);
        findViewById(R.id.kuaihua_previous_layout).setOnClickListener(new PreviousMonthDetailListener(this));
        findViewById(R.id.kuaihua_current_layout).setOnClickListener(new CurrentMonthDetailListener(this));
        findViewById(R.id.kuaihua_limit_layout).setOnClickListener(new LimitDetailClickListener(this));
        findViewById(R.id.kuaihua_help_tv).setOnClickListener(new HelpClickListener(this));
        findViewById(R.id.kuaihua_nia_tv).setOnClickListener(new NiaClickListener(this));
        repaymentButton.setOnClickListener(new RepaymentClickListener(this, null));
        loadAccount();
    }

    private void loadAccount() {
        BizManager.getInstance().getPayModule().queryCreditAccount(QUERY_ACCOUNT, this);
    }

    @Override
    public void onHandlerResult(int what, Object obj) {
        if (what != QUERY_ACCOUNT) {
            return;
        }
        if (!(obj instanceof CreditAccountWithBillsResponseDTO)) {
            showTips("获取数据失败");
            return;
        }
        accountInfo = (CreditAccountWithBillsResponseDTO) obj;
        availableText.setText(SpanFormatter.formatPrice((float) accountInfo.getAvailAmount()));
        totalText.setText(SpanFormatter.formatPrice((float) accountInfo.getCreditAmount()));
        List<CreditBillDTO> bills = accountInfo.getBills();
        CreditBillDTO previous = bills != null && bills.size() > 0 ? bills.get(0) : null;
        CreditBillDTO current = bills != null && bills.size() > 1 ? bills.get(1) : null;
        previousText.setText(previous == null ? "0" : SpanFormatter.formatPrice((float) previous.getOwedAmount()));
        currentText.setText(current == null ? "0" : SpanFormatter.formatPrice((float) current.getTotalAmount()));
        repaymentButton.setOnClickListener(new RepaymentClickListener(this, previous));
        if (!noticeShown && !TextUtils.isEmpty(accountInfo.getBillTitle())) {
            noticeShown = true;
            CommonDialog dialog = new CommonDialog(this, true);
            dialog.showConfirm("快花提示", accountInfo.getBillTitle(), "知道了",
                    new DialogDismissClickListener(this, dialog), new DialogConfirmClickListener(this, dialog));
        }
    }

    @Override
    public void onError(int tag, String description, AsynEventException exception) {
        super.onError(tag, description, exception);
        showTips(description);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 from the repayment (773) or a bill detail (774): a bill was repaid, the account changed.
        if ((requestCode == 773 || requestCode == 774) && resultCode == 100) {
            loadAccount();
        }
    }
}
