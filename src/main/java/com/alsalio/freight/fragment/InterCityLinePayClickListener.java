/*
 * Gets the fragment's shared order ready for payment and opens PayOrderActivity2. The line type is
 * set to 0, the entity's price list is turned into JSON and stored as extra data, and its price is
 * copied. The shared order object is therefore changed before it is passed on.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.pay.PayOrderActivity2;
import com.alsalio.normandie.entity.InterCityLineKHYEntity;
import com.umbra.common.util.JsonUtil;

class InterCityLinePayClickListener implements View.OnClickListener {

    final TrunkDriverFragment.TrunkLineAdapter parent;
    final InterCityLineKHYEntity entity;

    InterCityLinePayClickListener(TrunkDriverFragment.TrunkLineAdapter parent, InterCityLineKHYEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        parent.outer.order.setLineType(0);
        String extra_data = JsonUtil
                .toJson(entity.mPriceList);
        parent.outer.order.setExtraData(extra_data);
        parent.outer.order.setPrice(entity.price);
        Intent intent = new Intent(parent.outer.getActivity(), PayOrderActivity2.class);
        intent.putExtra("order", parent.outer.order);
        // The activity is started through the hosting activity with request code 4098, and the
        // payment result comes back there under that code.
        parent.outer.getActivity().startActivityForResult(intent, 4098);
    }
}
