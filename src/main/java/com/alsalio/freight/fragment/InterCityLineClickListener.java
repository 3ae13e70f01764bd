/*
 * Sends a tap on an intercity line row to the fragment's selectLine, passing the entity bound when
 * the row was built.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.normandie.entity.InterCityLineEntity;

class InterCityLineClickListener implements View.OnClickListener {

    final TrunkDriverFragment.TrunkLineAdapter parent;
    final InterCityLineEntity entity;

    InterCityLineClickListener(TrunkDriverFragment.TrunkLineAdapter parent, InterCityLineEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        parent.outer.selectLine(entity);
    }
}
