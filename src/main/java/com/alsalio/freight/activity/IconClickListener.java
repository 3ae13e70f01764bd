package com.alsalio.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The icon clicked goes back to the caller as "iconResource".
 */
class IconClickListener implements AdapterView.OnItemClickListener {

    final IconChoiceActivity activity;

    IconClickListener(IconChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Integer icon = (Integer) parent.getItemAtPosition(position);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("iconResource", icon.intValue()));
        activity.finish();
    }
}
