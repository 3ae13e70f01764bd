/*
 * Groups public static int settings, which are non-final so callers can reassign them.
 */
package com.alsalio.normandie.utils;

public class StatusCodes {

	public static class Constants {
		public static int modeNone=0;
		public static int modeOne=1;
		public static int modeTwo=2;
		// 车队列表类型 (getTeamGroups)
		public static int groupType=0;
	}
}
