/*
 * Static helpers that test whether strings parse as numbers, round doubles to one or two decimals,
 * format and compare values, and hash three strings together.
 */
package com.alsalio.android.user.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字工具类
 */
public class NumberUtil {

	/**
	 * 判断字符串是否为整数
	 */
	public static boolean isInteger(String str) {
		boolean flag = true;
		try {
			// Any exception, such as one from a null input or a value outside the int range, makes
			// the result false.
			Integer.valueOf(str).intValue();
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * 判断字符串是否为数字 (整数或小数, 可带负号)
	 */
	public static boolean isNumber(String str) {
		// The pattern needs digits on both sides of a dot, so "1.", ".5" and "+1" are rejected,
		// while "-3.20" passes.
		return str != null && str.matches("-?\\d+(\\.\\d+)?");
	}

	/**
	 * double值只保留1位小数点，四舍五入
	 */
	public static double roundOneDecimal(double value) {
		BigDecimal decimal = BigDecimal.valueOf(value);
		return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/**
	 * double值只保留2位小数点，四舍五入.
	 */
	public static double roundTwoDecimals(double value) {
		return Math.round(value*100)/100.0;
	}
	
	/**
	 * 数字格式化为两位小数的文本　.
	 */
	public static String formatTwoDecimals(int number) {
		DecimalFormat dc = new DecimalFormat("0.00");
		return dc.format(number);
	}

	/**
	 * 判断字符串是否为数字
	 */
	public static boolean isIntegerText(String str) {
		boolean flag = false;
		try {
			Integer.valueOf(str).intValue();
			flag = true;
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 将double值四舍五入到两位小数后截断为整数.
	 */
	public static int roundToInt(double value) {
		// The cast applies to the rounded long before the integer division by 100, so 2.996
		// becomes 300 and then 3, while 2.994 becomes 299 and then 2.
		return  (int) Math.round(value*100)/100;
	}
	
	/**
	 * 判断a所表示的值是否小于等于b所表示的值.
	 */
	public static boolean isLessOrEqual(double a ,double b){
		BigDecimal da = new BigDecimal(a);
		BigDecimal db = new BigDecimal(b);
		return da.compareTo(db)<=0;
	}
	
	/**
     * 返回三个字符串拼接后的hash值
     */
    public static long hashOfStrings(String a, String b, String c) {
        return new Long((a + b + c).hashCode());
    }
}
