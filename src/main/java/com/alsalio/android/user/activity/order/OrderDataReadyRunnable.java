/*
 * Runnable that setNotes posts to the UI thread; it calls the activity's onNotesUpdated hook.
 */
package com.alsalio.android.user.activity.order;

class OrderDataReadyRunnable implements Runnable {
	final BaseOrderDetailActivity activity;

	OrderDataReadyRunnable(BaseOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onNotesUpdated();
	}
	
}
