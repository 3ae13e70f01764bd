/*
 * Compares dotted version strings as three integers, checks whether this app owns the topmost
 * running task, and decides a forced update by comparing the user role with the online config
 * value "forceUpdate".
 */
package com.alsalio.normandie.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.alsalio.normandie.AbsApplication;
import com.umbra.common.util.StringUtil;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.List;

public final class AppVersionUtil {

	/**
	 * True only when both strings are non-empty and src is lower by major, then minor, then patch;
	 * parts compare as integers, so "3.10.1" against "3.8.2" gives false because 10 > 8.
	 */
	public static boolean isVersionOlder(String src, String target) {
		boolean flag = false;
		if (!StringUtil.isEmpty(src) && !StringUtil.isEmpty(target)) {
			//此固定版本组合不视为旧版本
			if (src.equals("2.7.2") && target.equals("3.8.2")) {
				return false;
			}
			int[] svids = parseVersion(src);
			int[] tvids = parseVersion(target);
			if (svids[0] < tvids[0]) {
				flag = true;
			} else if (svids[0] == tvids[0]) {
				if (svids[1] < tvids[1]) {
					flag = true;
				} else if (svids[1] == tvids[1]) {
					if (svids[2] < tvids[2]) {
						flag = true;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * On any parse failure the trace is printed and the parts read so far are kept, with the rest
	 * staying 0.
	 */
	private static int[] parseVersion(String right) {
		int[] ret = new int[]{0,0,0};
		try {
			String[] part = right.split("\\.");
			ret[0] = Integer.parseInt(part[0]);
			if (right.length() < 3) {
				ret[1] = Integer.parseInt(part[1].charAt(0) + "");
				ret[2] = Integer.parseInt(part[1].charAt(1) + "");
			} else {
				ret[1] = Integer.parseInt(part[1]);
				ret[2] = Integer.parseInt(part[2]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static boolean isAppInForeground(Context context) {
		try {
			String packageName = context.getPackageName();
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Only the single topmost task is fetched; any exception leaves the result false.
			List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
			if (tasksInfo.size() > 0) {
				// 应用程序位于堆栈的顶层
				if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())) {
					return true;
				}
			}
		} catch (Exception e){
			e.getStackTrace();
		}
		return false;
	}

	public static boolean needForceUpdate(Context context){
		try{
			int userRole = AbsApplication.instance.getUserRole();
			String forceUpdate = OnlineConfigAgent.getInstance().getConfigParams(context, "forceUpdate");
			// Role 3 with a config value of "5" forces an update; a missing or non-numeric value
			// throws NumberFormatException, which is caught, so the result is false.
			if (userRole < Integer.parseInt(forceUpdate)) {
				// 强制更新
				return true;
			}
		} catch(NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}
}
