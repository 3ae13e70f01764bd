package com.alsalio.android.user.service;

import android.content.IntentFilter;

import com.alsalio.normandie.AbsApplication;

/**
 * 用户服务: started with the application, it listens for the user-service broadcast
 * ("com.alsalio.android.USER_SERVICE", sent when a request finds the token expired) and signs
 * the user out.
 */
public class UserService {

    static final String ACTION_USER_SERVICE = "com.alsalio.android.USER_SERVICE";

    private static UserStateReceiver receiver;

    public static synchronized void init(AbsApplication application) {
        if (receiver == null) {
            receiver = new UserStateReceiver(application);
            application.registerReceiver(receiver, new IntentFilter(ACTION_USER_SERVICE));
        }
    }
}
