package com.alsalio.freight.activity.recharge;

import com.alsalio.freight.activity.pay.PayTopUpActivity;

/**
 * 充值: tops the wallet up by the "payAmount" extra (the shortfall the caller computed). The
 * recharge screen is PayTopUpActivity; callers start it under this name for a result.
 */
public class RechargeActivity extends PayTopUpActivity {
}
