package com.alsalio.android.user.fragment;

class LaunchRunnable implements Runnable {
    final BaseLaunchFragment fragment;

    LaunchRunnable(BaseLaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.launch();
        }
    }
}
