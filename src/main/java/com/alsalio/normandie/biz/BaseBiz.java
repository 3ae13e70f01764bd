package com.alsalio.normandie.biz;

/**
 * A business module that BizManager starts: onInit once when the manager is set up, then
 * onStart; onStop and onDestroy when the manager shuts it down.
 */
public abstract class BaseBiz {

    public void onInit() {
    }

    public abstract void onStart();

    public abstract void onStop();

    public void onDestroy() {
    }
}
