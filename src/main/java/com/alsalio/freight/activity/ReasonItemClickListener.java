package com.alsalio.freight.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks the reason of the row; picking the picked one again clears it (one reason at most).
 */
class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    final OrderCancelActivity activity;

    ReasonItemClickListener(OrderCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        toggle(activity, position);
    }

    static void toggle(OrderCancelActivity activity, int position) {
        boolean checked = Boolean.TRUE.equals(activity.checkedStates.get(position));
        for (int i = 0; i < activity.reasons.size(); i++) {
            activity.checkedStates.put(i, false);
        }
        activity.selectedReasons.clear();
        if (!checked) {
            activity.checkedStates.put(position, true);
            activity.selectedReasons.add(activity.reasons.get(position));
        }
        activity.reasonAdapter.notifyDataSetChanged();
    }
}
