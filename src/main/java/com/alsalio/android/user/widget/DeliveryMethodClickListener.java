/*
 * Lets the user choose pickup or delivery for the bottom view's order through a two-option dialog.
 * While the choice is blocked, a short toast is shown instead; each dialog option reports its
 * choice through the bottom view.
 */
package com.alsalio.android.user.widget;

import android.view.View;
import android.widget.Toast;

import com.alsalio.normandie.ui.dialog.ChoiceDialog;

class DeliveryMethodClickListener implements View.OnClickListener {
    final InterCityBottomView bottomView;

    DeliveryMethodClickListener(InterCityBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void onClick(View v) {
        // The choice is blocked only while longDistanceOperate is 3 and leftTime is still
        // positive; a leftTime of 0 or less lets the dialog open.
        boolean disabled = bottomView.order.longDistanceOperate == 3 && bottomView.order.leftTime > 0;
        if (disabled) {
            Toast.makeText(bottomView.getContext(), "等待专线接单，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            ChoiceDialog choiceDialog = new ChoiceDialog(bottomView.getContext());
            choiceDialog.setFirstOptionListener(new PickupOptionClickListener(this, choiceDialog));
            choiceDialog.setSecondOptionListener(new DeliveryOptionClickListener(this, choiceDialog));
            // Mode 1 gets the pickup heading and any other mode gets the delivery one.
            if (bottomView.mode == 1) {
                choiceDialog.setHeading("选择哪种方式提货");
            } else {
                choiceDialog.setHeading("选择哪种方式送货");
            }
            // The discount line shows when either discount lies strictly between 0 and 100; a
            // value of 0 or 100 on both hides it.
            if ((bottomView.order.giveCargoDiscount > 0 && bottomView.order.giveCargoDiscount < 100)
                    || (bottomView.order.takeCargoDiscount > 0 && bottomView.order.takeCargoDiscount < 100)) {
                choiceDialog.setDiscountVisible(true);
            } else {
                choiceDialog.setDiscountVisible(false);
            }
        }
    }
}
