package com.alsalio.freight.network.okhttp.tms;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * TMSRequest对象上需要加此注解
 * 请求参数的填充及响应的解析依据此注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TMSApi {

    /**
     * 请求参数键的前缀,与method以"."拼接
     */
    String api();

    /**
     * 非空时从响应中取列表:为"api.list"时直接取body下对应key的数组,
     * 否则取body/<key>下以此为名的数组
     */
    String items() default "";

    /**
     * 拼接在api之后组成请求参数键
     */
    String method();

    /**
     * 请求响应数据的Response/body/<key>中key对应的对象的Class
     */
    Class<?> clazz();

}
