/*
 * Returns the amapsdk/offlineMap directory on external storage with a trailing slash, creating
 * either folder if it is missing, or an empty string when storage is not mounted.
 */
package com.alsalio.normandie.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class OfflineMapStorage
{
	public static String getOfflineMapDir(Context context)
	{
		String dir = "";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))// SD卡限制
		{
			File sd = Environment.getExternalStorageDirectory();
			File path = new File(sd, "amapsdk");
			// Both branches end at the same offlineMap path.
			if (!path.exists())
			{
				path.mkdir();
				path = new File(path, "offlineMap");
				if (!path.exists())
					path.mkdir();
			}
			else
			{
				path = new File(path, "offlineMap");
				if (!path.exists())
					path.mkdir();
			}
			dir = path.toString() + "/";
			return dir;
		}
		else
		{
			return dir;
		}
	}
}
