/*
 * Opens SPLineDetailActivity for a tapped intercity line. The line, its distance text and the
 * fragment's current order go in as extras.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.intercity.SPLineDetailActivity;
import com.alsalio.normandie.entity.InterCityLineEntity;

class InterCityLineDetailClickListener implements View.OnClickListener {

    final TrunkDriverFragment.TrunkLineAdapter parent;
    final InterCityLineEntity entity;
    final String distance;

    InterCityLineDetailClickListener(TrunkDriverFragment.TrunkLineAdapter parent, InterCityLineEntity entity, String distance) {
        this.parent = parent;
        this.entity = entity;
        this.distance = distance;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.outer.getActivity(),
                SPLineDetailActivity.class);
        intent.putExtra("data", entity);
        intent.putExtra("distance", distance);
        intent.putExtra("order", parent.outer.order);
        // The activity is started through the hosting activity with request code 4103, so its
        // result reaches the activity's onActivityResult under that code.
        parent.outer.getActivity().startActivityForResult(intent,
                4103);
    }
}
