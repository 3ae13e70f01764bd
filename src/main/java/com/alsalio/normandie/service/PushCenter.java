/*
 * Gathers push-message helpers around one lazily created instance that keeps an Android context.
 * init must run before getCurProcessName or msgArrived, since both read that context for system
 * services. receiptMessage sends a receipt for a message id through the Hessian manager.
 * KDWakeLock keeps a partial wake lock held from acquireWakeLock until releaseWakeLock.
 */
package com.alsalio.normandie.service;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.alsalio.android.user.util.SharedPreferenceUtil;
import com.alsalio.odin.bridge.dispatch.DispatchService;
import com.alsalio.normandie.biz.receipt.request.ReceiptRequest;
import com.alsalio.normandie.network.session.NetworkSession;
import com.alsalio.normandie.network.hessian.HessianManager;

public class PushCenter {
	
	public static PushCenter instance = null;

	public static PushCenter getInstance() {
		if (null == instance) {
			instance = new PushCenter();
		}
		return instance;
	}
	private static final String TAG = PushCenter.class.getSimpleName();


	private Context mContext;
	
	private PushCenter(){ }


	public void init(Context context) {
		this.mContext = context;
	}


	/**
	 * Compares this process's pid with each running app process and returns the matching process
	 * name, or an empty string when none matches.
	 */
	public String getCurProcessName() {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return "";

	}

	public void receiptMessage(String recTempID) {


			// The request carries the current session id, and the uid is read from shared
			// preferences under the key uid.
			ReceiptRequest request = new ReceiptRequest(DispatchService.class, NetworkSession.getInstance().getSessionId());
			request.setUid(SharedPreferenceUtil.getString("uid"));
			request.setReceiptId(recTempID);
		    HessianManager.getInstance().submitRequest(request);
	}



	public void msgArrived() {

		// Turn the screen on brightly when a message arrives
		PowerManager pm = (PowerManager) mContext
				.getSystemService(Context.POWER_SERVICE);
		// The lock is released right after acquiring it; the wakeup it causes turns the screen on,
		// and the normal screen timeout then applies.
		PowerManager.WakeLock screenLock = pm.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
						"bright");
		screenLock.acquire();
		screenLock.release();

	}
	
	public String getSerialNumber(){
		return Build.SERIAL;
	}

    /**
     * This is an inner, non-static class, so each instance needs an enclosing PushCenter; it keeps
     * its own context, separate from the outer one.
     */
    public class KDWakeLock {
        private Context mContext;
        private PowerManager.WakeLock wakeLock = null;

        public KDWakeLock(Context context) {
            this.mContext = context;
        }

        public void acquireWakeLock() {
            // Only one lock is held at a time, and repeated acquire calls do nothing until
            // releaseWakeLock clears the field.
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) mContext
                        .getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
                if (null != wakeLock) {
                    wakeLock.acquire();
                }
            }
        }

        public void releaseWakeLock() {
            if (null != wakeLock) {
                wakeLock.release();
                // Clearing the field lets the next acquireWakeLock call create and acquire a fresh
                // lock.
                wakeLock = null;
            }
        }
    }
}
