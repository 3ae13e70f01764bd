/*
 * Clears the toast flag in TipUtils so that the next showTips call can display again.
 */
package com.alsalio.normandie.utils;

final class TipFlagResetter implements Runnable {
    @Override
    public void run() {
        TipUtils.toastShown = false;
    }
}
