/*
 * Routes messages to the welcome layout by their what code: one code calls stepDown, another calls
 * stepUp, and any other code is ignored.
 */
package com.alsalio.android.user.widget;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
	final WelcomeLayout layout;

	WelcomeHandler(WelcomeLayout welcomeLayout) {
		layout = welcomeLayout;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10086:
			layout.stepDown();
			break;
		case 10010:
			layout.stepUp();
			break;
		}
	}

}
