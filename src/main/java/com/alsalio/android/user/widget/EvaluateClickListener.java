/*
 * Opens the evaluate screen with the order's evaluater, or shows a long toast when the order has
 * none.
 */
package com.alsalio.android.user.widget;

import android.view.View;
import android.widget.Toast;

import com.alsalio.android.user.activity.evaluate.EvaluateActivity;

class EvaluateClickListener implements View.OnClickListener {
    final InterCityBottomView bottomView;

    EvaluateClickListener(InterCityBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void onClick(View v) {
        if (bottomView.order.evaluater != null) {
            // For operate code 7, the evaluater's status is set to 1 in place before the screen
            // receives it.
            if (bottomView.order.operate == 7) {
                bottomView.order.evaluater.status = 1;
            }
            EvaluateActivity.start(bottomView.getContext(), bottomView.order.evaluater);
        } else {
            Toast.makeText(bottomView.getContext(), "评价信息异常 暂时无法评价", Toast.LENGTH_LONG).show();
        }
    }
}
