package com.alsalio.android.user.service;

import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.AbsApplication;

/**
 * Refreshes what depends on the user once the main screen opens: when the uid is the signed-in
 * user's, the application's user listeners run again.
 */
public class UserRefreshTask implements Runnable {

    final AbsApplication application;

    final String uid;

    public UserRefreshTask(AbsApplication application, String uid) {
        this.application = application;
        this.uid = uid;
    }

    @Override
    public void run() {
        String current = UserSession.getUserId();
        if (current != null && current.equals(uid)) {
            application.notifyUserListeners();
        }
    }
}
