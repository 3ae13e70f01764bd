package com.alsalio.freight.activity;

/**
 * Hides the loading dialog if it is showing.
 */
class LoadingHideTask implements Runnable {

    final LoadingView view;

    LoadingHideTask(LoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.dialog.isShowing()) {
            view.dialog.dismiss();
        }
    }
}
