package com.alsalio.android.user.activity.setting;

import android.content.Intent;
import android.view.View;

/**
 * Opens one of the settings screens.
 */
class MoreItemClickListener implements View.OnClickListener {

    final MoreActivity activity;

    final Class<?> target;

    MoreItemClickListener(MoreActivity activity, Class<?> target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, target));
    }
}
