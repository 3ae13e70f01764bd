package com.alsalio.freight.activity.intercity;

import android.view.View;

import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.biz.shipper.ShipperModule;

class PromoteClickListener implements View.OnClickListener {

    final ShopManagerActicity activity;

    PromoteClickListener(ShopManagerActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Asks for the shop card; operation 0's answer opens the share screen.
        BizManager.getInstance().getShipperModule().request(this.activity, ShipperModule.OP_SHOP_CARD);
    }
}
