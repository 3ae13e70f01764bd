/*
 * Handles the reply to a per-driver rank request. Success refreshes the rank list on the UI
 * thread, and failure shows the error through ErrorTipRunnable.
 */
package com.alsalio.freight.activity.drivergroup;

import com.alsalio.normandie.biz.request.callback.RequestCallback;
import com.alsalio.odin.bridge.points.dto.PointsTopListNodeDTO;

import java.util.List;

class DriverRankRequestCallback extends RequestCallback {

    final DriverRankActivity activity;
    final PointsTopListNodeDTO dto;

    DriverRankRequestCallback(DriverRankActivity activity, PointsTopListNodeDTO dto) {
        this.activity = activity;
        this.dto = dto;
    }

    @Override
    public void onSuccess(int code) {
        // A finishing activity skips the refresh.
        if (activity.isFinishing()) {
            return;
        }
        String uid = dto.getUid();
        for (List<PointsTopListNodeDTO> children : activity.groups) {
            for (PointsTopListNodeDTO child : children) {
                if (child.getUid() != null && child.getUid().equals(uid)) {
                    break;
                }
            }
        }

        // The adapter refresh is posted because it touches views.
        activity.runOnUiThread(new NotifyDataRunnable(this));
    }

    @Override
    public void onFailure(int code, String error) {
        // There is no finishing check here because ErrorTipRunnable does that check when it runs.
        activity.runOnUiThread(new ErrorTipRunnable(this, error));
    }
}
