/*
 * Maps a numeric city code to a code from another scheme by scanning a JSON array in the citycode
 * asset for the entry whose amapcode matches. The last successful match is remembered so a
 * repeated query skips the asset read.
 */
package com.alsalio.normandie.utils;

import android.content.Context;

import com.alsalio.normandie.AbsApplication;
import com.umbra.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityCodeResolver
{
	/**
	 * Index 0 holds the last matched input code and index 1 its result; a zero result counts as no
	 * cache entry.
	 */
	private static final int[] cachedCodes = new int[]
	{ 0, 0 };

	public static String getCityCode(String amapCityCode)
	{
		Context context = AbsApplication.instance.getApplicationContext();
		// Non-numeric input throws NumberFormatException, which is not caught here; parsing also
		// drops leading zeros, so "0123" and "123" look up the same entry.
		int ac = Integer.parseInt(amapCityCode);
		if (cachedCodes[0] == ac && cachedCodes[1] != 0)
		{
			return Integer.toString(cachedCodes[1]);
		}

		String code = null;
		InputStream is = null;
		try
		{
			is = context.getAssets().open("citycode");
			byte[] data = StreamUtils.readBytes(is);

			JSONArray array = new JSONArray(new String(data, "utf-8"));
			int length = array.length();
			for (int i = 0; i < length; ++i)
			{
				JSONObject obj = array.getJSONObject(i);
				if (ac == Integer.parseInt(obj.getString("amapcode")))
				{
					cachedCodes[0] = ac;
					cachedCodes[1] = Integer.parseInt(obj.getString("code"));
					code = Integer.toString(cachedCodes[1]);
					break;
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		finally
		{
			StreamUtils.closeQuietly(is);
		}

		// Null when no entry matches or the asset cannot be read or parsed.
		return code;
	}
}
