package com.alsalio.freight.activity.recharge;

import com.alsalio.freight.activity.pay.PayTopUpActivity;

/**
 * 充值并支付: tops the wallet up by the "payAmount" extra (what the order costs beyond the
 * wallet's "mWalletPayAmount") before the order is paid. The recharge screen is PayTopUpActivity.
 */
public class RechargePayActivity extends PayTopUpActivity {
}
