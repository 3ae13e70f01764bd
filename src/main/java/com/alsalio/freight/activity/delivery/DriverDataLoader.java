/*
 * Applies a driver chosen elsewhere, passed as the serializable "driver" extra, to the order
 * screen; without that extra nothing happens.
 */
package com.alsalio.freight.activity.delivery;

import com.alsalio.freight.activity.drivergroup.ChoosedDriverData;
import com.alsalio.freight.activity.drivergroup.ChoosedDriverItem;
import com.alsalio.freight.fragment.CustomOrderFullFragment;

import java.util.ArrayList;

class DriverDataLoader implements Runnable {
    final CustomOrderActivity2 activity;

    DriverDataLoader(CustomOrderActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        ChoosedDriverData driverData = (ChoosedDriverData) activity.getIntent().getSerializableExtra("driver");
        if(driverData != null){
            if(activity.orderMode == 0) {
                // In mode 0 orderFragment must be a CustomOrderFullFragment, or the cast throws.
                // finish() does not return here, so the chosen-driver count and driverData are
                // still set below.
                if(((CustomOrderFullFragment)activity.orderFragment).getCarTypeView() != null && !((CustomOrderFullFragment)activity.orderFragment).getCarTypeView().selectCarByMode(driverData.carType)) {
                    this.activity.showTips("当前城市不支持您所选司机车型");
                    this.activity.finish();
                }
            }
            ArrayList<ChoosedDriverItem> choosedcount = driverData.choosedDriverList;
            // Only the list's size reaches the fragment; the full data stays on the activity.
            this.activity.orderFragment.setChosenDrivers(choosedcount.size(), driverData.isGroupResult);
            this.activity.driverData = driverData;
        }
    }
}
