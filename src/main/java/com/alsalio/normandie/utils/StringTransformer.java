/*
 * Passes text straight to StringConverter.convert and returns its result.
 */
package com.alsalio.normandie.utils;

public class StringTransformer
{

	public static String transform(String text)
	{
		return StringConverter.convert(text);
	}

}
