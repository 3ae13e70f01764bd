/*
 * Builds WAPI request parameters in two forms. POST bodies are form-encoded, either from "k=v"
 * strings or from an object's public fields. GET parameters become a path-style suffix for the
 * URL. Strings are joined exactly as given, so callers pass them already in the form they should
 * appear in.
 */
package com.alsalio.freight.network.okhttp.wapi;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.umbra.common.util.ClassUtil;
import com.umbra.common.util.StringUtil;

import java.lang.reflect.Field;

public class WApiParamUtils {

    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";

    /**
     * POST请求时,params字符串以 k=v的形式存放
     */
    public static RequestBody params2PostBody(final String[] params){
        final String enter = "&";
        RequestBody body = null;
        // A null or empty array returns null; an array holding only empty strings still yields a
        // body, with no content.
        if(params != null && params.length > 0) {
            // index starts at 1 and drops to 0 after the first kept entry, so "&" goes only
            // between kept entries; {"a=1", "", "b=2"} gives "a=1&b=2".
            int index = 1;
            StringBuilder builder = new StringBuilder();
            for(String en:params) {
                if(!StringUtil.isEmpty(en)) {
                    if (index == 0)
                        builder.append(enter);
                    builder.append(en);
                    index = 0;
                }
            }
            body = RequestBody.create(MediaType.parse(CONTENT_TYPE),builder.toString());
        }
        return body;
    }

    /**
     * GET请求,参数以 k/v的形式拼接到URL上
     */
    public static String params2Get(final String[] params){
        final String seg = "/";
        String requestParams = "";
        if(params != null && params.length > 0) {
            StringBuilder builder = new StringBuilder();
            for(String str:params) {
                // Each entry becomes path segments by turning every '=' into '/', e.g. "id=5"
                // gives "/id/5"; empty entries are skipped, and null or empty input gives no
                // suffix.
                if(!StringUtil.isEmpty(str))
                    builder.append(seg).append(str.replace("=",seg));
            }
            requestParams = builder.toString();
        }
        return requestParams;
    }

    /**
     * 将对象的公有字段以 k=v的形式组装为POST请求体
     */
    public static RequestBody params2PostBody(final Object target){
        final String enter = "&";
        if(target == null)
            return null;

        RequestBody body = null;
        StringBuilder builder = new StringBuilder();
        Class cls = target.getClass();
        // getFields returns only public fields, inherited ones included, and in no guaranteed
        // order.
        Field[] fields = cls.getFields();

        int index = 1;
        for(Field field:fields) {
            String key = field.getName();
            String value = null;
            try {
                // Null values and values that are not a base type are written as empty, so the
                // field still appears as "key=".
                value = valueOf(field.get(target));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                // An unreadable field is left out without touching the separator state.
                continue;
            }

            if (index == 0)
                builder.append(enter);

            //key=value
            builder.append(key).append("=").append(value);
            index = 0;
        }
        // An object with no public fields still yields a body, with no content; only a null target
        // returns null.
        body = RequestBody.create(MediaType.parse(CONTENT_TYPE),builder.toString());
        return body;
    }

    /**
     * Only values whose class ClassUtil.isBaseType accepts are converted with toString.
     */
    private static String valueOf(Object object){
        String value = "";
        if(object != null && ClassUtil.isBaseType(object.getClass()))
            value = object.toString();
        return value;
    }
}
