package com.alsalio.normandie.watcher;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/**
 * Polls whether the guarded service is running and, below API 21, asks the native library to
 * create a watcher; each run reschedules itself while the service lives.
 */
public class Watcher implements Runnable {

    private static final String TAG = "ServiceWatcher";

    /**
     * Set once when the class loads; false if the native library could not be loaded.
     */
    private static boolean nativeLoaded;
    private Handler handler;
    private ActivityManager activityManager;
    private String packageName;//app包名
    private String serviceClassName;//待守护服务类名

    /**
     * Takes the class name and the SDK level of the running device.
     */
    private native boolean createWatcher(String serviceClassName, int sdk_version);

    static {
        try {
            // Any Throwable is caught so the class still loads on devices without the library.
            System.loadLibrary("watcher");
            nativeLoaded = true;
        } catch (Throwable e) {
            nativeLoaded = false;
        }
    }

    /**
     * Drops pending messages with what 0 and then posts a what 1 message five seconds later; the
     * handler is expected to call run again.
     */
    private void scheduleNextCheck() {
        handler.removeMessages(0);
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessageDelayed(message, 5000);
    }

    @Override
    public void run() {
        // Once the service is gone no further check is scheduled, so polling stops for good.
        if (!isServiceRunning()) {
            return;
        }
        if (Build.VERSION.SDK_INT < 21) {
            // Passes the package name, not the service class name, as the first argument.
            boolean result = createWatcher(packageName, Build.VERSION.SDK_INT);
            Log.e(TAG, "result:" + result);
        }
        scheduleNextCheck();
    }

    private boolean isServiceRunning() {
        // At most 2048 running services are scanned.
        List<ActivityManager.RunningServiceInfo> serviceInfos = activityManager.getRunningServices(2048);
        // A null service list or an empty class name counts as not running.
        if (serviceInfos != null && !TextUtils.isEmpty(serviceClassName)) {
            int size = serviceInfos.size();
            for (int i = 0; i < size; i++) {
                ActivityManager.RunningServiceInfo runningServiceInfo = serviceInfos.get(i);
                if ((runningServiceInfo != null) && (runningServiceInfo.service != null)) {
                    if (serviceClassName.equals(runningServiceInfo.service.getClassName())) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

}
