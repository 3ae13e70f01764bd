package com.alsalio.normandie.network.okhttp;

import android.content.Context;

import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.network.okhttp.OKHttpAsynModel;
import com.alsalio.normandie.AbsApplication;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.ClassUtil;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts one RpcRequest to the api URL, as the TMS requests do: a form with
 * service="&lt;service&gt;.&lt;method&gt;" and params=&lt;the request as JSON&gt;, header "token".
 * The answer is {status, message, body}: status 200 delivers the body read as the RpcMethod
 * result; any other status is an error with that code and message. Subclasses may rework the
 * result in handleResult (on the pool thread).
 */
public class OkHttpRequestTask extends OKHttpAsynModel<Object> {

    /** Path value of RpcMethod meaning that the body is the list itself. */
    public static final String PATH_LIST = "api.list";

    private RpcRequest request;

    public OkHttpRequestTask(ResponseListener<Object> listener, String apiUrl) {
        super(listener, METHOD.POST, apiUrl);
    }

    /** Sets the request to send; returns this task so that submit can follow. */
    public OkHttpRequestTask setRequest(RpcRequest request) {
        this.request = request;
        return this;
    }

    private RpcMethod method() {
        RpcMethod method = request == null ? null : request.getClass().getAnnotation(RpcMethod.class);
        if (method == null) {
            throw new IllegalStateException("request must have the RpcMethod annotation");
        }
        return method;
    }

    @Override
    public RequestBody getCondition() {
        RpcMethod method = method();
        String params = JsonUtil.toJson(request);
        return new FormEncodingBuilder()
                .add("service", method.service() + "." + method.method())
                .add("params", params == null ? "{}" : params)
                .build();
    }

    @Override
    protected Context getContext() {
        return AbsApplication.instance;
    }

    @Override
    protected String getToken() {
        return UserSession.getToken();
    }

    @Override
    protected Object onFilter(int requestCode, String result) throws Throwable {
        JSONObject answer = new JSONObject(result);
        int status = answer.optInt("status");
        if (status != 200) {
            throw new AsynEventException(status, answer.optString("message"));
        }
        Object[] values = handleResult(requestCode, readBody(answer));
        return values == null || values.length != 1 ? values : values[0];
    }

    private Object readBody(JSONObject answer) {
        RpcMethod method = method();
        Class<?> clazz = method.result();
        Object body = answer.opt("body");
        if (body == null || body == JSONObject.NULL) {
            return null;
        }
        if (!StringUtil.isEmpty(method.path())) {
            JSONArray array = PATH_LIST.equals(method.path())
                    ? answer.optJSONArray("body")
                    : (body instanceof JSONObject ? ((JSONObject) body).optJSONArray(method.path()) : null);
            return array == null ? null : JsonUtil.parseArray(array, clazz);
        }
        if (body instanceof JSONObject && clazz != JSONObject.class && clazz != Object.class
                && !ClassUtil.isBasicType(clazz)) {
            return JsonUtil.parseObject((JSONObject) body, clazz);
        }
        return body;
    }

    /** The results handed to the listener: one value is delivered as itself. */
    protected Object[] handleResult(int what, Object... result) throws Throwable {
        return result;
    }
}
