package com.alsalio.android.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON key of a field, for JSONPack; a field without it goes under its own name. When
 * unpacking, a method names the setter that takes the JSON value instead of the field, and type
 * (a FieldType) the form the value is handed over in.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JSONField {
    String name();

    String method() default "";

    String type() default FieldType.NULL;
}
