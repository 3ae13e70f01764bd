/*
 * Tells the phone book adapter that its data changed after driver matching, so rows redraw with
 * driver names.
 */
package com.alsalio.freight.fragment;

class PhoneBookNotifyRunnable implements Runnable {
    final PhoneBookDriverCallback callback;

    PhoneBookNotifyRunnable(PhoneBookDriverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.adapter.notifyDataSetChanged();
    }
}
