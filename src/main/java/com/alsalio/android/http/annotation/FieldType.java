/*
 * Defines an annotation type used only as a holder of type-tag constants: fully qualified wrapper
 * class names for numbers and strings, plus plain tags for JSON, list, map and serializable
 * values.
 */
package com.alsalio.android.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldType {
    String NULL = "";
    String INT = "java.lang.Integer";
    String DOUBLE = "java.lang.Double";
    String FOLAT = "java.lang.Float";
    String LONG = "java.lang.Long";
    String STRING = "java.lang.String";
    String OBJECT = "JSONObject";
    String JSONARRAY ="JSONArray";
    String LIST = "list";
    String MAP = "map";
    String SERIALIZABLE = "serializable";

}
