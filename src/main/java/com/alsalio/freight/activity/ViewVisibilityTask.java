package com.alsalio.freight.activity;

import android.view.View;

/**
 * Sets a view's visibility on the UI thread.
 */
class ViewVisibilityTask implements Runnable {

    final View view;
    final int visibility;

    ViewVisibilityTask(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        view.setVisibility(visibility);
    }
}
