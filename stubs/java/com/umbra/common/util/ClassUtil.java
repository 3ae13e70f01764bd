// Stand-in for the umbra library's ClassUtil: tells plain values (primitives, their boxes,
// numbers, strings) from beans.
package com.umbra.common.util;

public final class ClassUtil {

    private ClassUtil() {
    }

    public static boolean isBasicType(Class<?> clazz) {
        return clazz.isPrimitive()
                || Number.class.isAssignableFrom(clazz)
                || clazz == Boolean.class
                || clazz == Character.class
                || CharSequence.class.isAssignableFrom(clazz);
    }

    public static boolean isBaseType(Class<?> clazz) {
        return isBasicType(clazz);
    }
}
