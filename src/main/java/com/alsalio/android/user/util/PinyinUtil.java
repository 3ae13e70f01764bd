/*
 * Produces every combination of pinyin initials for a string, so a character with several readings
 * yields several alternatives. pinyinInitialCombos turns each character into its comma-separated
 * initials and ends each one with a space. splitToMaps turns that text into one map of distinct
 * letters per character. combineCombos multiplies the maps into a comma-joined list of strings.
 */
package com.alsalio.android.user.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉语拼音工具类
 *
 */
public class PinyinUtil {
	/**
     * 获得汉语拼音首字母
     */
    public static String pinyinInitialCombos(String str) {
        StringBuffer result = new StringBuffer();

        char[] arr = str.toCharArray();
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        int asciiCode = 128;
        for (int i = 0; i < arr.length; i++) {
            // Chars above 128 are looked up through pinyin4j. The rest, 128 itself included, are
            // copied unchanged, so a comma or space in the input acts as a separator later.
            if (arr[i] > asciiCode) {
                // 是汉字
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            arr[i], outputFormat);
                    // A null result, for a char pinyin4j has no reading for, adds nothing and
                    // leaves an empty token, which later adds nothing to each combination.
                    if (temp != null) {
                        for (int j = 0; j < temp.length; j++) {
                            result.append(temp[j].charAt(0));
                            if (j != temp.length - 1) {
                                result.append(",");
                            }
                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                result.append(arr[i]);
            }

            result.append(" ");// 分隔

        }
        return combineCombos(splitToMaps(result.toString()));
    }
    
    /**
     * 按空格分开字符串和按逗号分成组合Map
     */
    private static List<Map<String, Integer>> splitToMaps(String data) {
        List<Map<String, Integer>> list = new ArrayList<Map<String, Integer>>();
        String[] splitBySpace = data.split(" ");
        for (String split : splitBySpace) {
            Map<String, Integer> tempMap = new Hashtable<String, Integer>();
            String[] splitByDot = split.split(",");
            for (String sigle : splitByDot) {
                Integer num = tempMap.get(sigle);
                // Repeated initials, from readings that start with the same letter, are kept once
                // with a count; combineCombos reads only the keys.
                if (num == null) {
                    tempMap.put(sigle, new Integer(1));
                } else {
                    tempMap.remove(sigle);
                    tempMap.put(sigle, num + 1);
                }
            }
            list.add(tempMap);
        }
        return list;
    }

    /**
     * 组合字母
     */
    private static String combineCombos(List<Map<String, Integer>> list) {
        Map<String, Integer> lastResultMap = null;
        Map<String, Integer> temp;
        for (int i = 0; i < list.size(); i++) {
            temp = new Hashtable<String, Integer>();
            if (lastResultMap != null) {
                Set<String> keySet = lastResultMap.keySet();
                for (String key : keySet) {
                    Set<String> toMapkeySet = list.get(i).keySet();
                    for (String string : toMapkeySet) {
                        // Appends each letter of this position to each prefix built so far: if the
                        // first character gives c,z and the second gives q, the prefixes become cq
                        // and zq.
                        temp.put(key + string, 1);
                    }
                }
                if (temp != null && temp.size() > 0) {
                    lastResultMap.clear();
                }
            } else {
                Set<String> toMapkeySet = list.get(i).keySet();
                for (String string : toMapkeySet) {
                    temp.put(string, 1);
                }
            }
            if (temp != null && temp.size() > 0) {
                lastResultMap = temp;
            }
        }
        // Hashtable iteration order is unspecified, so the alternatives come out in no fixed
        // order. An empty input yields one empty key, and so an empty string.
        String result = "";
        if (lastResultMap != null) {
            Set<String> keySet = lastResultMap.keySet();
            for (String key : keySet) {
                result += key + ",";
            }
        }
        if (result.length() > 0)
            result = result.substring(0, result.length() - 1);

        return result;
    }
}
