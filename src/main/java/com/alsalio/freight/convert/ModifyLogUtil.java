/*
 * Appends a readable change note for one field at a time to a shared StringBuilder, each note
 * ending in a comma, so a caller can chain calls for several fields into one log line. Each method
 * writes nothing when the values count as unchanged, and each type has its own test for that.
 */
package com.alsalio.freight.convert;

import com.umbra.common.util.StringUtil;

public class ModifyLogUtil {

	/**
	 * =============================
	 * String变动
	 */
    public static void appendStringChange(String oldValue, String newValue, StringBuilder sb, String tag) {
        
        // Empty strings count the same as null. Two empty values, or two equal non-empty ones,
        // append nothing.
        boolean isOldEmpty = StringUtil.isEmpty(oldValue);
        boolean isNewEmpty = StringUtil.isEmpty(newValue);
        
        if (!isOldEmpty || !isNewEmpty) {
            if (isOldEmpty && !isNewEmpty) {
            	sb.append(tag).append("由空修改为").append(newValue).append(",");
            } else if (!isOldEmpty && isNewEmpty) {
            	sb.append(tag).append("由").append(oldValue).append("修改为空").append(",");
            } else if (!isOldEmpty && !isNewEmpty && !oldValue.equals(newValue)) {
            	sb.append(tag).append("由").append(oldValue).append("修改为").append(newValue).append(",");
            }
        }
    }
	
    /**
	 * =============================
	 * Integer类型变动
	 */
    public static void appendIntegerChange(Integer oldValue, Integer newValue, StringBuilder sb, String tag) {
        // A change from null to zero or below, or from zero or below to null, is not logged. Null
        // to 0 appends nothing, while null to 3 appends a note.
        if (oldValue != null || newValue != null) {
            if (oldValue == null && newValue != null) {
                if (newValue > 0) {
                	sb.append(tag).append("由空修改为").append(newValue).append(",");
                }
            } else if (oldValue != null && newValue == null) {
                if (oldValue > 0) {
                    sb.append(tag).append("由").append(oldValue).append("修改为空").append(",");
                }
            } else if (!oldValue.equals(newValue)) {
                sb.append(tag).append("由").append(oldValue).append("修改为").append(newValue).append(",");
            }
        }
    }
	
    /**
	 * =============================
	 * Double类型变动
	 */
    public static void appendDoubleChange(Double oldValue, Double newValue, StringBuilder sb, String tag) {
        if (oldValue != null || newValue != null) {
            if (oldValue == null && newValue != null) {
                // Doubles are compared and printed after truncation to int. A change from 2.3 to
                // 2.9 logs nothing, and 1.5 to 3.7 logs 1 to 3.
                if (newValue.intValue() > 0) {
                	sb.append(tag).append("由空修改为").append(newValue.intValue()).append(",");
                }
            } else if (oldValue != null && newValue == null) {
                if (oldValue.intValue() > 0) {
                    sb.append(tag).append("由").append(oldValue.intValue()).append("修改为空").append(",");
                }
            } else if (oldValue.intValue() != newValue.intValue()) {
                sb.append(tag).append("由").append(oldValue.intValue()).append("修改为").append(newValue.intValue()).append(",");
            }
        }
    }
    
    /**
   	 * =============================
   	 * int类型变动
   	 */
       public static void appendIntChange(int oldValue, int newValue, StringBuilder sb, String tag) {
           // Primitive ints log any difference, including changes to or from zero.
           if (oldValue != newValue) {
               sb.append(tag).append("由").append(oldValue).append("修改为").append(newValue).append(",");
           }
       }
}
