package com.alsalio.android.user.service;

/**
 * Work that depends on the signed-in user; the application runs it again when the user signs in
 * or the network comes back (AbsApplication.notifyUserListeners).
 */
public interface UserListener extends Runnable {
}
