/*
 * Steps an AddressInfoWidget's unloadCount every 100 ms: message 0 lowers it while above 5,
 * message 1 raises it while below 25, re-posting itself so stepping continues while queued.
 */
package com.alsalio.freight.widget;

import android.os.Handler;
import android.os.Message;

class AddressRepeatHandler extends Handler {
	
	final AddressInfoWidget widget;

	AddressRepeatHandler(AddressInfoWidget widget) {
		this.widget = widget;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (widget.unloadCount > 5) {
				widget.unloadCount -= 1;
			}
			sendEmptyMessageDelayed(0, 100L);
			widget.setUnloadCount(widget.unloadCount);
			break;
		case 1:
			if (widget.unloadCount < 25) {
				widget.unloadCount += 1;
			}
			sendEmptyMessageDelayed(1, 100L);
			widget.setUnloadCount(widget.unloadCount);
			break;
		}
	}
}
