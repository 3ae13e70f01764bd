/*
 * Lazily created singleton whose onTrimMemory only logs the name of the ComponentCallbacks2 trim
 * level it receives and releases nothing itself. Levels other than the seven listed produce no log
 * line.
 */
package com.alsalio.normandie.utils;

import android.content.ComponentCallbacks2;

import com.alsalio.android.user.util.Logger;

public class MemoryTrimHandler
{
	private static final String TAG = MemoryTrimHandler.class.getSimpleName();
	private static MemoryTrimHandler instance;

	private MemoryTrimHandler()
	{}

	/**
	 * Double-checked locking: the outer check avoids taking the class lock once the instance
	 * exists, and the inner check stops two threads that both saw null from each creating one.
	 */
	public static MemoryTrimHandler getInstance()
	{
		if (instance == null)
		{
			synchronized (MemoryTrimHandler.class)
			{
				if (instance == null)
				{
					instance = new MemoryTrimHandler();
				}
			}
		}
		return instance;
	}

	public void onTrimMemory(int level)
	{
		if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE)
		{
			Logger.getInstance().info(TAG, "TRIM_MEMORY_RUNNING_MODERATE");
		}
		else if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
		{
			Logger.getInstance().info(TAG, "TRIM_MEMORY_RUNNING_LOW");
		}
		else if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
		{
			Logger.getInstance().info(TAG, "TRIM_MEMORY_RUNNING_CRITICAL");
		}
		else if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
		{
			Logger.getInstance().info(TAG, "TRIM_MEMORY_UI_HIDDEN");
		}
		else if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)
		{
			Logger.getInstance().info(TAG, "TRIM_MEMORY_BACKGROUND");
		}
		else if (level == ComponentCallbacks2.TRIM_MEMORY_MODERATE)
		{
			Logger.getInstance().info(TAG, "TRIM_MEMORY_MODERATE");
		}
		else if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
		{
			Logger.getInstance().info(TAG, "TRIM_MEMORY_COMPLETE");
		}
	}
}
