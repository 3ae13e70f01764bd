/*
 * Base for form-encoded POST requests with a 30000 ms timeout. Callers fill the body either from a
 * map or from a Parameter object's public fields. Both paths join Uri-encoded name=value pairs
 * with '&' into one StringBody and install it on the request.
 */
package com.alsalio.android.http.base;

import android.net.Uri;

import com.koushikdutta.async.http.body.StringBody;

import java.lang.reflect.Field;
import java.util.Map;

public abstract class BaseHttpPost extends BaseHttpRequest {

    public static final String METHOD = "POST";

    public BaseHttpPost(String url) {
        super(Uri.parse(url), METHOD);
        addHeader("Content-Type", "application/x-www-form-urlencoded");

        setTimeout(30000);
    }

    public void setParameters(Map<String, Object> parameters) {
        // A null map leaves the current body untouched, while an empty map installs an empty body.
        if (null == parameters) {
            return;
        }

        // firstFlag puts '&' only between pairs, so the map {a=1, b="x y"} gives a=1&b=x%20y, in
        // the map's key iteration order.
        boolean firstFlag = true;
        StringBuilder parametersBuilder = new StringBuilder();
        for (String key : parameters.keySet()) {
            if (firstFlag == false) {
                parametersBuilder.append("&");
            }
            parametersBuilder.append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(parameters.get(key))));
            firstFlag = false;
        }
        StringBody body = new StringBody(parametersBuilder.toString());
        setBody(body);
    }

    public void setBody(Parameter body) throws IllegalAccessException {
        if (null == body) {
            return;
        }
        StringBuilder parametersBuilder = new StringBuilder();
        boolean firstFlag = true;

        // getFields returns public fields only, inherited ones included, and String.valueOf turns
        // a null value into the text null.
        Field[] fields = body.getClass().getFields();
        for (Field f : fields) {
            String name = f.getName();
            String value = String.valueOf(f.get(body));
            if (firstFlag == false) {
                parametersBuilder.append("&");
            }
            parametersBuilder.append(Uri.encode(name)).append("=").append(Uri.encode(value));
            firstFlag = false;
        }
        StringBody sBody = new StringBody(parametersBuilder.toString());
        // super is named explicitly because this class's own setBody overload takes a Parameter,
        // not a request body.
        super.setBody(sBody);
    }

}
