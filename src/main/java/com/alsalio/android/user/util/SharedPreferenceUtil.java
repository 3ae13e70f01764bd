/*
 * Wraps one private SharedPreferences file, named per environment, behind static string and int
 * accessors. init must run before any accessor, because the accessors use the static field
 * directly.
 */
package com.alsalio.android.user.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alsalio.android.user.constant.Constants;

public class SharedPreferenceUtil {
	private static SharedPreferences preferences;

	public static void init(Context context){
		// Only the first call opens the file, so a later change of environment keeps the file
		// chosen at that first call.
		if(preferences == null){
			String sharedname = Constants.HTTP_PATCH[UserSession.getEnvironmentIndex()];
			preferences = context.getSharedPreferences(sharedname, Context.MODE_PRIVATE);
			Log.d("SharedPreferenceUtil", sharedname);

		}
	}
	public static void saveString(String key , String value){
		preferences.edit().putString(key , value).commit();
	}

	public static void putString(String key , String value){
		saveString(key, value);
	}

	public static String getString(String key){
		return preferences.getString(key , "");
	}

	public static int getInt(String key){
		String value = getString(key);
		int result = 0;
		try{
			// A missing key reads as empty, and an empty or non-numeric value gives 0.
			if(!value.equals(""))
			result = Integer.valueOf(value);
		}catch (NumberFormatException e) {}

		return result;
	}
}
