package com.alsalio.android.user.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.AbsApplication;

/**
 * errorCode 1001 (token expired): the stored session is cleared and the user listeners run, so
 * user-dependent work sees the user signed out.
 */
class UserStateReceiver extends BroadcastReceiver {

    final AbsApplication application;

    UserStateReceiver(AbsApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("errorCode", 0) == 1001) {
            UserSession.clear();
            application.notifyUserListeners();
        }
    }
}
