package com.alsalio.freight.activity;

import android.view.View;

import com.alsalio.freight.widget.MatchAlertDialog;

/**
 * "否" of the city change prompt: keeps the saved city.
 */
class ChangeCityCancelListener implements View.OnClickListener {

    final MainActivity activity;
    final MatchAlertDialog dialog;

    ChangeCityCancelListener(MainActivity activity, MatchAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
