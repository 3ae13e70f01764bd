/*
 * Finds the initial letter of a string's first character, or of each character in a string.
 * Characters below 128 are returned lowercased; other characters are encoded to bytes and looked
 * up in a table of code ranges.
 */
package com.alsalio.android.user.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class PinyinInitial {

    private static final int[] codeBoundaries = new int[]{};

    private static final char[] initials = new char[]{};

    public static Character firstLetter(String keyValueData) {
        Character result = null;

        if (TextUtils.isEmpty(keyValueData)) {
            return result;
        }

        keyValueData = keyValueData.toLowerCase();
        char firstChar = keyValueData.charAt(0);
        // If a shift by 7 leaves zero, the char is below 128, so it serves as its own initial.
        if ((firstChar >> 7) == 0) {
            result = Character.valueOf(firstChar);
        } else {
            return charInitial(firstChar);
        }
        return result;
    }

    /**
     * 取得唯一中文字的首字母
     */
    public static Character charInitial(char chinese) {
        Character result = null;
        byte[] b;
        try {
            b = String.valueOf(chinese).getBytes("");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return result;
        }
        // Only a first byte that is zero or negative as a signed value reaches the lookup; any
        // other first byte gives null.
        if (b != null && (b[0] >= 128 || b[0] <= 0)) {
            result = lookupByCode(b);
        }
        return result;
    }

    private static Character lookupByCode(byte[] single) {
        Character result;
        for (int i = 0; i < single.length; i++) {
            single[i] -= (byte) 0xA0;
        }
        // Each byte has first been shifted down by 0xA0, and the two bytes then form one code, the
        // first times 100 plus the second. The loop returns the initial of the range from
        // codeBoundaries[i] up to codeBoundaries[i+1] that holds the code, or null if none does.
        int code = single[0] * 100 + single[1];
        for (int i = 0; i < 23; i++) {
            if (code >= codeBoundaries[i] && code < codeBoundaries[i + 1]) {
                result = initials[i];
                return result;
            }
        }
        return null;
    }
    
    /**
     * 中文转拼音首字母
     */
    public static String toInitials(String text){
    	String chinese = text.replace("", "");
    	StringBuilder result = new StringBuilder("");
    	for(int i = 0 ; i < chinese.length() ; i++)
    		result.append(firstLetter(String.valueOf((chinese.charAt(i)))));
    	return result.toString().toUpperCase();
    }
}
