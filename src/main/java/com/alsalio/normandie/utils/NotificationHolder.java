/*
 * Caches the system NotificationManager in a static field; getNotificationManager returns null
 * until init has been called with a context.
 */
package com.alsalio.normandie.utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHolder
{
	private static NotificationManager notificationManager;

	public static void init(Context context)
	{
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static NotificationManager getNotificationManager()
	{
		return notificationManager;
	}

}
