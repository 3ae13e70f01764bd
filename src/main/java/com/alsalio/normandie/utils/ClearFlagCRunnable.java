package com.alsalio.normandie.utils;

/**
 * Clears ToastUtil.toastShown when run, so another toast may be shown.
 */
final class ClearFlagCRunnable implements Runnable {

	@Override
	public void run() {
		ToastUtil.toastShown = false;
	}
}
