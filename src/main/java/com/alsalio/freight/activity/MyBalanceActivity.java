/*
 * Shows the withdrawable and frozen amounts from a WalletDataDTO passed in the "walletDataDTO"
 * extra, and opens detail screens from the three history views. Without that extra the activity
 * shows a tip and closes straight after onCreate.
 */
package com.alsalio.freight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsalio.android.user.activity.BalanceFreezeActivity;
import com.alsalio.android.user.activity.pay.CashExtractActivity;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;

/**
 * 账户余额信息
 */
public class MyBalanceActivity extends BaseActivity {
    private static final String TAG = MyBalanceActivity.class.getSimpleName();

    private WalletDataDTO walletData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        setTitleText("账户余额");
        initPlaceholder();
        loadWalletData();
    }

    private void initPlaceholder() {
    }

    /**
     * 加载余额信息
     */
    private void loadWalletData() {
        // The wallet data comes only from the starting Intent; this activity makes no query of its
        // own.
        walletData = (WalletDataDTO) getIntent().getSerializableExtra("walletDataDTO");
        // Missing data closes the screen, so the amount labels are never filled with empty values.
        if (walletData == null) {
            showTips("账户数据异常，请确认！");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.account_amount_canget)).setText(walletData.getCanWithdrawAmount() + "元");
        ((TextView) findViewById(R.id.account_amount_freeze)).setText(walletData.getFrozeAmount() + "元");
    }

    public void showHistory(View view) {
        if (view.getId() == R.id.account_cash_detail) {
            startActivity(new Intent(this, TradingActivity.class));
        } else if (view.getId() == R.id.account_cash_record) {
            startActivity(new Intent(this, CashExtractActivity.class));
        } else if (view.getId() == R.id.freeze_record) {
            Intent intent = new Intent(this, BalanceFreezeActivity.class);
            // The freeze screen gets the frozen amount under "amount", read from the same wallet
            // data.
            intent.putExtra("amount", walletData.getFrozeAmount());
            startActivity(intent);
        }
    }

}
