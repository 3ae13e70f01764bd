/*
 * Delayed step of launch() that opens the main screen through the fragment after the rocket's
 * flight has begun.
 */
package com.alsalio.freight.fragment.launch;

class LaunchStartMainRunnable implements Runnable {
    final LaunchFragment fragment;

    LaunchStartMainRunnable(LaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.openMainActivity();
    }
}
