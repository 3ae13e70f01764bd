package com.alsalio.normandie.utils;

/**
 * Clears TipUtils.toastShown when run, so another toast may be shown.
 */
final class ClearFlagCRunnable implements Runnable {

	@Override
	public void run() {
		TipUtils.toastShown = false;
	}
}
