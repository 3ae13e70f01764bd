package com.alsalio.normandie.utils;

/**
 * Clears TipUtils.customToastShown when run, so another custom toast may be shown.
 */
final class ClearFlagDRunnable implements Runnable {

	@Override
	public void run() {
		TipUtils.customToastShown = false;
	}

}
