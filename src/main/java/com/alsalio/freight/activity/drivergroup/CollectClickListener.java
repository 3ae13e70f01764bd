/*
 * Binds one rank row's DTO to its click. A click calls the activity's collect with that DTO and
 * the clicked view, reaching the activity through the adapter.
 */
package com.alsalio.freight.activity.drivergroup;

import android.view.View;

import com.alsalio.odin.bridge.points.dto.PointsTopListNodeDTO;

class CollectClickListener implements View.OnClickListener {
    final DriverRankActivity.RankAdapter adapter;
    final PointsTopListNodeDTO dto;

    CollectClickListener(DriverRankActivity.RankAdapter adapter, PointsTopListNodeDTO dto) {
        this.adapter = adapter;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.collect(dto, v);
    }
}
