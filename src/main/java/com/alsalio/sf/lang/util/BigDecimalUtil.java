/*
 * Static arithmetic and comparison helpers for any Number, done in BigDecimal by parsing each
 * value's toString, so Integer, Long, Double and BigDecimal inputs can be mixed. The arithmetic
 * methods read null as 0, compareTo ranks null below every number, and max and min choose their
 * result through compareTo.
 */
package com.alsalio.sf.lang.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class BigDecimalUtil {

	/**
	 * 比较两个Number的大小，返回-1（num1<num2）、0（num1==num2）、1（num1>num2）
	 * 
	 * @param num1
	 * @param num2
	 * @return 返回-1（num1<num2）、0（num1==num2）、1（num1>num2）
	 */
	public static int compareTo(Number num1, Number num2) {
		if (num1 == null && num2 == null) {
			return 0;
		} else if (num1 == null) {
			return -1;
		} else if (num2 == null) {
			return 1;
		}
		// Parsing toString makes values of different types and scales compare by numeric value:
		// Integer 1 against Double 1.0 gives "1" against "1.0", and BigDecimal.compareTo returns 0
		// because it ignores scale.
		BigDecimal bigDecimalNum1 = new BigDecimal(num1.toString());
		BigDecimal bigDecimalNum2 = new BigDecimal(num2.toString());
		return bigDecimalNum1.compareTo(bigDecimalNum2);
	}

	/**
	 * 两个Number相加
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static BigDecimal plus(Number num1, Number num2) {
		// A null operand becomes "0", so plus(null, 5) returns 5; subtract and multiply treat null
		// the same way.
		BigDecimal sum = new BigDecimal(num1 == null ? "0" : num1.toString());
		sum = sum.add((new BigDecimal(num2 == null ? "0" : num2.toString())));
		return sum;
	}

	/**
	 * 两个Number相减
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static BigDecimal subtract(Number num1, Number num2) {
		BigDecimal sum = new BigDecimal(num1 == null ? "0" : num1.toString());
		sum = sum.subtract((new BigDecimal(num2 == null ? "0" : num2.toString())));
		return sum;
	}

	/**
	 * 两个Number相乘
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static BigDecimal multiply(Number num1, Number num2) {
		BigDecimal sum = new BigDecimal(num1 == null ? "0" : num1.toString());
		sum = sum.multiply((new BigDecimal(num2 == null ? "0" : num2.toString())));
		return sum;
	}

	/**
	 * 两个Number相除
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static BigDecimal divide(Number num1, Number num2) {
		BigDecimal sum = new BigDecimal(num1 == null ? "0" : num1.toString());
		// The quotient is rounded to 10 decimal places with HALF_UP, so divide(2, 3) yields
		// 0.6666666667.
		sum = sum.divide(new BigDecimal(num2 == null ? "0" : num2.toString()), 10, RoundingMode.HALF_UP);
		return sum;
	}

	/**
	 * 返回两个Number之中较大的值
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static BigDecimal max(Number num1, Number num2) {
		// On a tie num1 is returned; a null loses the comparison but is returned as 0 if it is
		// chosen.
		return compareTo(num1, num2) >= 0 ? new BigDecimal(num1 == null ? "0" : num1.toString()) : new BigDecimal(num2 == null ? "0" : num2.toString());
	}

	/**
	 * 返回两个Number之中较小的值
	 * 
	 * @param num1
	 * @param num2
	 * @return
	 */
	public static BigDecimal min(Number num1, Number num2) {
		// On a tie num2 is returned; a null ranks lowest, so min(null, -5) chooses num1 and
		// returns 0.
		return compareTo(num1, num2) >= 0 ? new BigDecimal(num2 == null ? "0" : num2.toString()) : new BigDecimal(num1 == null ? "0" : num1.toString());
	}

	/**
	 * 将以分为单位的整数转化为对应的高精度十进制数（保留两位小数）
	 * eg:xyz-->x.yz
	 * 
	 * @param x
	 * @return
	 */
	public static BigDecimal centIntToDecimal(int x) {
		// The last two digits become the fraction and the rest the integer part, with the sign
		// added separately because % and / keep the sign of x: 12345 gives z "5", remainder 1234,
		// y "4" and "123.45", while -5 gives "-0.05".
		String z = "".concat(Math.abs(x % 10) + "");
		int remainder = x / 10;
		String y = "".concat(Math.abs(remainder % 10) + "");
		String xy = (x < 0 ? "-" : "") + "".concat(Math.abs(remainder / 10) + "") + "." + y + z;
		return new BigDecimal(xy);
	}
}
