package com.alsalio.freight.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsalio.android.user.activity.pay.CashActivity;
import com.alsalio.android.user.activity.pay.MyBankCardActivity;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.MyBalanceActivity;
import com.alsalio.freight.activity.TradingRecordActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;

/**
 * 我的账户: the wallet of the signed-in user (balance, withdrawable and frozen amounts) and the
 * ways on to the balance, top-up, withdraw, bank card, trading record and coupon screens.
 */
public class MyAccountActivity extends BaseActivity {

    WalletDataDTO walletData;

    private TextView totalAmountTv;
    private TextView canWithdrawTv;
    private TextView frozenTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        setTitleText("我的账户");
        totalAmountTv = (TextView) findViewById(R.id.my_account_total_tv);
        canWithdrawTv = (TextView) findViewById(R.id.my_account_canget_tv);
        frozenTv = (TextView) findViewById(R.id.my_account_freeze_tv);
        AccountItemClickListener listener = new AccountItemClickListener(this);
        findViewById(R.id.my_account_balance_layout).setOnClickListener(listener);
        findViewById(R.id.my_account_recharge_layout).setOnClickListener(listener);
        findViewById(R.id.my_account_cash_layout).setOnClickListener(listener);
        findViewById(R.id.my_account_bankcard_layout).setOnClickListener(listener);
        findViewById(R.id.my_account_trading_layout).setOnClickListener(listener);
        findViewById(R.id.my_account_coupon_layout).setOnClickListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wallet changes on the screens opened from here, so it is read again on each return.
        BizManager.getInstance().getPayModule().queryWallet(
                BizManager.getInstance().getUserModule().getUid(), new WalletLoadListener(this));
    }

    void showWallet(WalletDataDTO data) {
        walletData = data;
        totalAmountTv.setText(String.format("￥%d", data.getTotalAmount()));
        canWithdrawTv.setText(data.getCanWithdrawAmount() + "元");
        frozenTv.setText(data.getFrozeAmount() + "元");
    }

    void openItem(View view) {
        int id = view.getId();
        Intent intent = null;
        if (id == R.id.my_account_balance_layout) {
            if (walletData == null) {
                showTips("正在获取账户信息，请稍候");
                return;
            }
            intent = new Intent(this, MyBalanceActivity.class);
            intent.putExtra("walletDataDTO", walletData);
        } else if (id == R.id.my_account_recharge_layout) {
            intent = new Intent(this, AccountActivity.class);
        } else if (id == R.id.my_account_cash_layout) {
            intent = new Intent(this, CashActivity.class);
        } else if (id == R.id.my_account_bankcard_layout) {
            intent = new Intent(this, MyBankCardActivity.class);
        } else if (id == R.id.my_account_trading_layout) {
            intent = new Intent(this, TradingRecordActivity.class);
        } else if (id == R.id.my_account_coupon_layout) {
            intent = new Intent(this, CouponActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
