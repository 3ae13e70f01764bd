/*
 * Starts the fragment's loading-hint animation when posted to the UI thread, and does nothing if
 * no animation was found.
 */
package com.alsalio.freight.fragment.trading;

class HintAnimationStarter implements Runnable {

    final BaseTradingFragment fragment;

    HintAnimationStarter(BaseTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.hintAnimation != null) {
            fragment.hintAnimation.start();
        }
    }
}
