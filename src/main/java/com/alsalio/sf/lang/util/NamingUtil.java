/*
 * Converts identifiers between camel case and underscore style one character at a time after
 * trimming, and returns null or blank input unchanged. Both directions lower-case the first
 * character.
 */
package com.alsalio.sf.lang.util;

/**
 * 命名风格处理的工具类
 * 
 *
 */
public final class NamingUtil {
	
	/**
	 * 将字符串从驼峰模式转化成下划线的模式，例如HelOrld-->hel_orld
	 * 
	 * @param str
	 * @return
	 */
	public static String convertToUnderlineStyle(String str) {
		if (str == null || str.trim().length() <= 0) {
			return str;
		}
		str = str.trim();

		StringBuilder sb = new StringBuilder();
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char ch = chars[i];
			if (i == 0) {
				if (Character.isLetter(ch) && Character.isUpperCase(ch)) {
					ch = Character.toLowerCase(ch);
					sb.append(ch);
					continue;
				} else {
					sb.append(ch);
					continue;
				}
			}

			// Each capital gets its own underscore, so "URLName" becomes "u_r_l_name".
			if (Character.isLetter(ch) && Character.isUpperCase(ch)) {
				ch = Character.toLowerCase(ch);
				sb.append("_").append(ch);
				continue;
			} else {
				sb.append(ch);
				continue;
			}
		}

		return sb.toString();
	}

	/**
	 * 将字符串从下划线模式转化成驼峰模式，例如hel_orld-->helOrld
	 * 
	 * @param str
	 * @return
	 */
	public static String convertToCamelStyle(String str) {
		if (str == null || str.trim().length() <= 0) {
			return str;
		}
		str = str.trim();

		StringBuilder sb = new StringBuilder();
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char ch = chars[i];
			if (i == 0) {
				if (Character.isLetter(ch) && Character.isUpperCase(ch)) {
					ch = Character.toLowerCase(ch);
					sb.append(ch);
					continue;
				} else {
					sb.append(ch);
					continue;
				}
			}

			// An underscore upper-cases the next character and consumes both. In a run of
			// underscores, each one followed by another underscore is dropped, so "user__name"
			// becomes "userName".
			if (ch == '_') {
				char nextCh = chars[i + 1];
				if (nextCh != '_') {
					nextCh = Character.toUpperCase(nextCh);
					sb.append(nextCh);
					i++;
					continue;
				} else {
					continue;
				}
			}

			sb.append(ch);
			continue;

		}

		return sb.toString();
	}

}
