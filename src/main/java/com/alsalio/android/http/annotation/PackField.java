/*
 * Runtime-retained field annotation carrying one type tag, meant to take FieldType constants and
 * defaulting to FieldType.NULL.
 */
package com.alsalio.android.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PackField {
    String type() default FieldType.NULL;

}
