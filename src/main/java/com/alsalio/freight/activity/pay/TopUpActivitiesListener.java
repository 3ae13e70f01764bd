package com.alsalio.freight.activity.pay;

import android.content.Intent;

import com.alsalio.freight.activity.user.CityChoiceActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.trade.dto.WalletDataDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/**
 * Keeps the balance before the payment, then loads the promotions of the chosen city; without an
 * open city the user picks one first (request 273).
 */
class TopUpActivitiesListener implements ResultListener<Object> {

    final PayTopUpActivity activity;

    TopUpActivitiesListener(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (result instanceof WalletDataDTO) {
            activity.balanceAmount = ((WalletDataDTO) result).getTotalAmount();
        }
        loadCity();
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        activity.showToastOnUi(message == null ? "获取账户信息失败" : message);
        loadCity();
    }

    private void loadCity() {
        if (activity.isFinishing()) {
            return;
        }
        String cityCode = BizManager.getInstance().getLocationModule().getCityCode();
        if (cityCode != null && cityCode.matches("\\d+") && !"0".equals(cityCode)
                && BizManager.getInstance().getLocationModule().isCityOpened(cityCode)) {
            activity.loadPromotions(cityCode);
        } else {
            activity.showToast("无法获取城市或该城市尚未开通,请选择城市 获取相关促销活动");
            activity.startActivityForResult(new Intent(activity, CityChoiceActivity.class), 273);
        }
    }
}
