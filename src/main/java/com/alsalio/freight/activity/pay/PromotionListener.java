package com.alsalio.freight.activity.pay;

import com.alsalio.normandie.database.TopUpActivityEntity;
import com.alsalio.service.activity.recharge.dto.RechargeActivityDTO;
import com.alsalio.service.trade.recharge.dto.RechargeDTO;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the city's recharge promotions above the row of the amount the caller asked for; without
 * promotions only that row is there.
 */
class PromotionListener implements ResultListener<Object> {

    final PayTopUpActivity activity;

    PromotionListener(PayTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        List<TopUpActivityEntity> items = new ArrayList<TopUpActivityEntity>();
        if (result instanceof RechargeActivityDTO && ((RechargeActivityDTO) result).getRechargeList() != null) {
            for (RechargeDTO recharge : ((RechargeActivityDTO) result).getRechargeList()) {
                TopUpActivityEntity item = new TopUpActivityEntity();
                item.setUrl(recharge.getUrl());
                item.setRechargeAmount(recharge.getAmt());
                item.setDescribe(recharge.getRechargeType());
                items.add(item);
            }
        }
        show(items);
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        show(new ArrayList<TopUpActivityEntity>());
        activity.showToastOnUi(message == null ? "获取促销活动失败" : message);
    }

    private void show(List<TopUpActivityEntity> items) {
        activity.dismissProgress2();
        if (activity.isFinishing()) {
            return;
        }
        activity.adapter = activity.new TopUpActivityAdapter(items);
        // The row of the asked amount starts selected.
        activity.adapter.setSelectedIndex(items.size());
        activity.amountListView.setAdapter(activity.adapter);
    }
}
