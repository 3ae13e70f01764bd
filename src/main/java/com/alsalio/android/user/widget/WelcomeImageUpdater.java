/*
 * Sets each of the layout's three arrow image views to the matching entry of arrowIds, skipping
 * any view that is null; a non-null view needs its index to exist in arrowIds.
 */
package com.alsalio.android.user.widget;

class WelcomeImageUpdater implements Runnable {
	final WelcomeLayout layout;

	WelcomeImageUpdater(WelcomeLayout welcomeLayout) {
		layout = welcomeLayout;
	}

	@Override
	public void run() {
		if (layout.arrowIv1 != null) {
			layout.arrowIv1.setImageResource(layout.arrowIds[0]);
		}
		if (layout.arrowIv2 != null) {
			layout.arrowIv2.setImageResource(layout.arrowIds[1]);
		}
		if (layout.arrowIv3 != null) {
			layout.arrowIv3.setImageResource(layout.arrowIds[2]);
		}
	}
}
