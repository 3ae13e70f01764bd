/*
 * Reloads the phone book contacts by calling the fragment's loadContacts when the task runs.
 */
package com.alsalio.freight.fragment;

class PhoneBookRefreshRunnable implements Runnable {
    final PhoneBookFragment fragment;

    PhoneBookRefreshRunnable(PhoneBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadContacts();
    }
}
