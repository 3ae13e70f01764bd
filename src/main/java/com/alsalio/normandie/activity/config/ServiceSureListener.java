/*
 * Switches the server to the number typed into serviceInput when the confirm view is clicked, then
 * shows a success tip.
 */
package com.alsalio.normandie.activity.config;

import android.view.View;

import com.alsalio.normandie.network.config.NetworkSwitcher;

class ServiceSureListener implements View.OnClickListener {

    final TestConvertActivity activity;

    ServiceSureListener(TestConvertActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Empty or non-numeric input leaves the server unchanged.
        int type;
        try {
            type = Integer.parseInt(activity.serviceInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // This is the same switch call the radio group uses, so typed and chosen types share one
        // numbering.
        NetworkSwitcher.getInstance().switchServer(type);
        activity.showTips("切换成功");
    }
}
