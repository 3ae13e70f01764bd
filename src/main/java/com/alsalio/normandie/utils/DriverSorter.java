/*
 * Orders a driver list in place: online drivers first, then by car state in the rank order 0, 2,
 * 1, 3, then by the pinyin initial of the name.
 */
package com.alsalio.normandie.utils;

import com.alsalio.android.user.util.PinyinInitial;
import com.alsalio.normandie.database.DriverEntity;

import java.util.List;

public class DriverSorter
{
	/**
	 * Rank of each car state, indexed by state value; a lower rank sorts earlier, so state 2 comes
	 * before state 1.
	 */
	private static final int[] CAR_STATE_ORDER = new int[]
	{ 0, 2, 1, 3 };

	public static final String[] TYPE_NAMES = new String[]
	{ "无", "邮政通", "绿通", "全市通", "三环通", "江南通", "江北通" };

	/**
	 * 
	 * 按在线与否，空闲状态，字母顺序排序driver列表，就地操作
	 * 
	 * */
	public static void sortDrivers(List<DriverEntity> drivers)
	{
		// Exchange sort: each later element is compared with the one at i and swapped in when
		// compareDrivers is negative, taking O(n²) comparisons.
		int size = drivers.size();
		for (int i = 0; i < size; i++)
		{
			for (int j = i + 1; j < size; j++)
			{
				DriverEntity driverI = drivers.get(i);
				DriverEntity driverJ = drivers.get(j);
				int order = compareDrivers(driverI, driverJ);
				if (order < 0)
				{
					drivers.set(i, driverJ);
					drivers.set(j, driverI);
				}
			}
		}
	}

	/**
	 * A negative result means driver2 belongs before driver1. Within one state, names with an
	 * initial precede names without, and two missing initials return 0 so no swap happens.
	 */
	private static int compareDrivers(DriverEntity driver1, DriverEntity driver2)
	{
		if (driver1.getIsOnline() != driver2.getIsOnline())
		{
			return driver1.getIsOnline() ? 1 : -1;
		}
		int state1 = driver1.getCarState();
		int state2 = driver2.getCarState();
		if (CAR_STATE_ORDER[state2] < CAR_STATE_ORDER[state1])
		{
			return -1;
		}
		else if (state2 == state1)
		{
			Character char1 = PinyinInitial.firstLetter(driver2.getDriverName());
			Character char2 = PinyinInitial.firstLetter(driver1.getDriverName());
			if (char1 == null && char2 != null)
			{
				return 1;
			}
			else if (char1 != null && char2 == null)
			{
				return -1;
			}
			else if (char1 == null && char2 == null)
			{
				return 0;
			}
			return char1.compareTo(char2);
		}

		return 1;
	}
}
