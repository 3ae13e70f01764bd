package com.alsalio.freight.activity.pay;

import android.view.View;

import com.alsalio.service.activity.recharge.dto.RechargeActivityDTO;
import com.alsalio.service.trade.recharge.dto.RechargeDTO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

/** Shows the city's first recharge promotion; its amount becomes the default of the amount dialog. */
class DiscountInfoListener implements ResultListener<Object> {

    final AccountActivity activity;

    DiscountInfoListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        if (activity.isFinishing()) {
            return;
        }
        RechargeDTO first = null;
        if (result instanceof RechargeActivityDTO && ((RechargeActivityDTO) result).getRechargeList() != null
                && !((RechargeActivityDTO) result).getRechargeList().isEmpty()) {
            first = ((RechargeActivityDTO) result).getRechargeList().get(0);
        }
        if (first == null) {
            activity.activityLayout.setVisibility(View.GONE);
            return;
        }
        activity.activityLayout.setVisibility(View.VISIBLE);
        activity.discountTitleView.setText("充" + first.getAmt() + "元");
        activity.discountContentView.setText(first.getRechargeType());
        activity.defaultAmount = String.valueOf(first.getAmt());
        if (first.getUrl() != null) {
            ImageLoader.getInstance().displayImage(first.getUrl(), activity.activityImageView, activity.imageOptions);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (!activity.isFinishing()) {
            activity.activityLayout.setVisibility(View.GONE);
        }
    }
}
