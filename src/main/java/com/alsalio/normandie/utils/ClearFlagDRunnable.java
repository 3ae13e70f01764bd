package com.alsalio.normandie.utils;

/**
 * Clears ToastUtil.customToastShown when run, so another custom toast may be shown.
 */
final class ClearFlagDRunnable implements Runnable {

	@Override
	public void run() {
		ToastUtil.customToastShown = false;
	}

}
