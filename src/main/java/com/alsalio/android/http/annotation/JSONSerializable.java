/*
 * Base class whose JSON form is built by JsonUtil from the instance itself, and whose toString
 * returns that JSON text.
 */
package com.alsalio.android.http.annotation;

import com.umbra.common.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class JSONSerializable implements Serializable {
    public JSONObject toJSONObject() {
        return JsonUtil.toJSONObject(this);
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }
}
