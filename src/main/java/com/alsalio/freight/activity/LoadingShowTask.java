package com.alsalio.freight.activity;

/**
 * Shows the loading dialog unless the activity is already finishing.
 */
class LoadingShowTask implements Runnable {

    final LoadingView view;

    LoadingShowTask(LoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.activity.isFinishing() && !view.dialog.isShowing()) {
            view.dialog.show();
        }
    }
}
