/*
 * Converts IPv4 addresses between dotted strings, 32-bit values held in a long, and a three-digit
 * zero-padded form, and compares, increments and merges address ranges. compare and plus work part
 * by part on parsed integers, and mergeSegment uses both to decide whether two ranges overlap or
 * touch. The dotted-form methods split on literal dots and build their result from exactly four
 * parts.
 */
package com.alsalio.sf.lang.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * IP的转换处理工具类
 *
 */
public final class IPUtil {

	/**
	 * 获取点分式表示的IP地址对应的十进制，例如192.169.50.1-->3232313857
	 * 
	 * @param ip
	 * @return
	 */
	public static long getLong(String ip) {
		String[] ipKeys = ip.split("[.]");
		long ipKey = Long.parseLong(ipKeys[0]) * (256l * 256l * 256l) + Long.parseLong(ipKeys[1]) * (256l * 256l) + Long.parseLong(ipKeys[2]) * (256l) + Long.parseLong(ipKeys[3]);
		return ipKey;
	}

	/**
	 * 获取long对应的点分式IP地址，例如3232313857-->192.169.50.1
	 * 
	 * @param ip
	 * @return
	 */
	public static String getString(long ip) {
		long[] mask = new long[] { 255L, 65280L, 16711680L, -16777216L };
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < 4; i++) {
			long a = (mask[i] & ip) >> i * 8;
			if (i > 0) {
				s.insert(0, ".");
			}
			s.insert(0, Long.toString(a, 10));
		}
		return s.toString();

	}

	/**
	 * 将类似192.169.50.1的点分式IP地址转化为192.169.050.001
	 * 
	 * @param ip
	 * @return
	 */
	public static String formatTo3Type(String ip) {
		String[] ipKeys = ip.split("[.]");
		for (int i = 0; i < ipKeys.length; i++) {
			// Parts are left-padded with zeros, and a part already longer than three characters
			// makes the whole call return null.
			while (ipKeys[i].length() < 3) {
				ipKeys[i] = "0" + ipKeys[i];
			}
			if (ipKeys[i].length() > 3) {
				return null;
			}
		}
		return ipKeys[0] + "." + ipKeys[1] + "." + ipKeys[2] + "." + ipKeys[3];

	}

	/**
	 * 将类似192.169.050.001的地址转化为192.169.50.1
	 * 
	 * @param ip
	 * @return
	 */
	public static String deformatFrom3Type(String ip) {
		String[] ipKeys = ip.split("[.]");
		for (int i = 0; i < ipKeys.length; i++) {
			// parseInt drops leading zeros, so "050" becomes "50".
			ipKeys[i] = "" + Integer.parseInt(ipKeys[i]);
		}
		return ipKeys[0] + "." + ipKeys[1] + "." + ipKeys[2] + "." + ipKeys[3];
	}

	/**
	 * 比较两点分式IP地址大小，会自动处理3种形式的IP地址 假定输入满足范围0-255的要求
	 * 
	 * @param ip1
	 * @param ip2
	 * @return 负数代表ip1小，正数代表ip1>ip2,0表示相等
	 */
	public static int compare(String ip1, String ip2) {
		int flag = 0;
		String[] ipKey1 = ip1.split("[.]");
		String[] ipKey2 = ip2.split("[.]");

		// Parts compare as integers, so padded and unpadded forms are equal. The first differing
		// part decides, and the loop runs over ip1's parts.
		for (int i = 0; i < ipKey1.length; i++) {
			int key1 = Integer.parseInt(ipKey1[i]);
			int key2 = Integer.parseInt(ipKey2[i]);
			if (key1 > key2) {
				flag = 1;
				break;
			} else if (key1 < key2) {
				flag = -1;
				break;

			}
		}
		return flag;
	}

	/**
	 * 将点分式IP地址加上给定的步长，逐段进位
	 * 
	 * @param ip
	 * @param step
	 * @return
	 */
	public static String plus(String ip, int step) {
		String[] ipKey = ip.split("[.]");
		for (int i = ipKey.length - 1; i >= 0; i--) {
			int temp = step;
			step = (Integer.parseInt(ipKey[i]) + step) / 256;
			ipKey[i] = "" + (temp + Integer.parseInt(ipKey[i])) % 256;
		}
		return ipKey[0] + "." + ipKey[1] + "." + ipKey[2] + "." + ipKey[3];
	}

	/**
	 * 判断给定的两个ip段是否具有相应的关系
	 * 
	 * @param seg1Start
	 * @param seg1End
	 * @param seg2Start
	 * @param seg2End
	 * @return 如果有相应关系则返回合并后的ip段组成的数组，否则返回null
	 */
	public static String[] mergeSegment(String seg1Start, String seg1End, String seg2Start, String seg2End) {
		String[] mergeSegs = new String[2];

		if (compare(seg2Start, seg1Start) >= 0 && compare(seg2End, seg1End) <= 0) {
			// case1,ip段2被1所包含；
			mergeSegs[0] = seg1Start;
			mergeSegs[1] = seg1End;
		} else if (compare(seg2Start, seg1Start) < 0 && compare(seg2End, seg1End) > 0) {
			// case2,ip段1被2所包含
			mergeSegs[0] = seg2Start;
			mergeSegs[1] = seg2End;
		} else if (compare(seg2Start, seg1Start) >= 0 && compare(seg2End, seg1End) > 0 && compare(seg2Start, plus(seg1End, 1)) <= 0) {
			// case3,ip段1覆盖了ip段2的前段
			mergeSegs[0] = seg1Start;
			mergeSegs[1] = seg2End;
		} else if (compare(seg2Start, seg1Start) < 0 && compare(seg2End, seg1End) <= 0 && compare(plus(seg2End, 1), seg1Start) >= 0) {
			// case4,ip段2覆盖了ip段1的前段
			mergeSegs[0] = seg2Start;
			mergeSegs[1] = seg1End;
		} else {
			return null;
		}

		return mergeSegs;
	}

	/**
	 * 获取本机的字符串格式的IP
	 * 
	 * @return
	 */
	public static String getStringHostAddress() {
		try {
			// Returns null when the local host name cannot be resolved.
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			return null;
		}
	}

	/**
	 * 获取本机的数字格式的IP
	 * 
	 * @return
	 */
	public static long getLongHostAddress() {
		String strIP = getStringHostAddress();
		return getLong(strIP);
	}
}
