package com.alsalio.freight.activity.pay;

import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** Shows the wallet answer on MyAccountActivity, or the server's message when it fails. */
class WalletLoadListener implements ResultListener<Object> {

    final MyAccountActivity activity;

    WalletLoadListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result instanceof WalletDataDTO) {
            activity.showWallet((WalletDataDTO) result);
        } else {
            activity.showTips("账户数据异常，请确认！");
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (!activity.isFinishing()) {
            activity.showTips(message == null ? "获取账户信息失败" : message);
        }
    }
}
