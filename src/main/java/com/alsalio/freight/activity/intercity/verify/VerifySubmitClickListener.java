/*
 * Passes the screen's order id and address id to the presenter's submitVerify when the confirm
 * button is clicked. Both values are read at click time.
 */
package com.alsalio.freight.activity.intercity.verify;

import android.view.View;

class VerifySubmitClickListener implements View.OnClickListener {

    final OrderVerifyActivity activity;

    VerifySubmitClickListener(OrderVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.getPresenter().submitVerify(this.activity.orderId, this.activity.addressId);
    }
}
