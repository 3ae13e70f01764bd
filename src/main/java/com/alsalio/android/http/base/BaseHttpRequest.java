/*
 * Extends the async library's request type so a request can run itself through the shared default
 * client and report back through two listeners. request() adds a fixed cid header and expects a
 * JSON reply. Errors go to the exception listener. For successful replies it first checks the
 * state field, broadcasting when it is 1001 if a context was set, and then passes the JSON to the
 * completion listener. The nested Parameter class turns a subclass's fields into query strings,
 * path segments or an MD5 signature by reflection.
 */
package com.alsalio.android.http.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.libcore.RawHeaders;
import com.alsalio.android.http.util.MD5;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHttpRequest extends AsyncHttpRequest {

    /**
     * Every request shares the process-wide default client instead of creating its own.
     */
    protected final AsyncHttpClient httpClient = AsyncHttpClient.getDefaultInstance();

    public BaseHttpRequest(Uri uri, String method) {
        super(uri, method);
    }

    public BaseHttpRequest(Uri uri, String method, RawHeaders headers) {
        super(uri, method, headers);
    }

    protected OnCompletedListener onCompletedListener;
    protected OnExceptionListener onExceptionListener;

    public void setOnCompletedListener(OnCompletedListener onCompletedListener) {
        this.onCompletedListener = onCompletedListener;
    }

    public void setOnExceptionListener(OnExceptionListener onExceptionListener) {
        this.onExceptionListener = onExceptionListener;
    }

    public OnExceptionListener getOnExceptionListener() {
        return onExceptionListener;
    }

    public void setToken(String token) {
        this.setHeader("token", token);
    }

    /**
     * Only the application context is kept, so a request never holds an Activity; while it is
     * null, the state check in request() is skipped.
     */
    Context mContext;
    public void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public void request() {
        setHeader("cid", "1");

        this.request(new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse aAsyncHttpRespons, JSONObject jsonObject) {
                // On failure the exception goes only to the exception listener, and the completion
                // listener is not called.
                if (e != null) {
                    e.printStackTrace();
                    if (onExceptionListener != null) {
                        onExceptionListener.onException(e);
                    }
                } else {
                    if (null != mContext) {
                        try {
                            // getInt throws JSONException when state is missing or not numeric;
                            // that is caught below and the completion listener still runs.
                            int error = jsonObject.getInt("state");
                            if (error == 1001) {
                                // The broadcast goes out before the completion listener is called.
                                Intent mIntent = new Intent();
                                mIntent.setAction("com.alsalio.android.USER_SERVICE");
                                mIntent.putExtra("errorCode", 1001);
                                mContext.sendBroadcast(mIntent);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                    if (onCompletedListener != null) {
                        onCompletedListener.onCompleted(jsonObject);
                    }
                }
            }
        });
    }

    /**
     * The overloads pick the client call by callback type: a JSON reply, a websocket with the
     * fixed protocol my-protocol, or a file saved to path.
     */
    protected void request(AsyncHttpClient.JSONObjectCallback callback) {
        httpClient.executeJSONObject(this, callback);
    }

    protected void request(AsyncHttpClient.WebSocketConnectCallback callback)   {
        httpClient.websocket(this, "my-protocol", callback);
    }

    public void request(String path, AsyncHttpClient.FileCallback callback) {
        httpClient.executeFile(this, path, callback);
    }

    /**
     * Subclasses declare request parameters as fields, and the methods read them by reflection, so
     * field names become parameter names.
     */
    public static abstract class Parameter {
        /**
         * Private, so signature() never signs it. build(String) can still emit it as a query
         * parameter when the subclass extends Parameter directly, because getDeclaredFields also
         * reads the superclass's declared fields.
         */
        private String sig = "";

        /**
         * http请求参数签名方法
         *
         * @param sigKey 签名私钥
         */
        public void signature(String sigKey) {
            // Only public fields, inherited ones included, take part; with none, sig keeps its
            // previous value.
            Field[] fields = this.getClass().getFields();
            if (fields.length < 1) {
                return;
            }

            // Names are lowercased and sorted, so the signed string does not depend on reflection
            // order. For fields userId=7 and name=a, the string is "nameauserid7".
            List<String> NameLowerCaseList = new ArrayList<String>();
            for (Field f : fields) {
                NameLowerCaseList.add(f.getName().toLowerCase());
            }
            Collections.sort(NameLowerCaseList);
            StringBuilder sb = new StringBuilder();
            for (String fieldName : NameLowerCaseList) {
                try {
                    // Lookup is by lowercased name, so when two fields differ only in case, the
                    // first match supplies the value for both entries.
                    Field field = findField(fields, fieldName);
                    String fieldValue = String.valueOf(field.get(this));
                    sb.append(fieldName).append(fieldValue);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
            // The result is sig = MD5(MD5(concatenation) + sigKey).
            String md5 = MD5.encode(sb.toString());
            md5 = md5 + sigKey;
            this.sig = MD5.encode(md5);
        }

        /**
         * Throws NoSuchFieldException when nothing matches; signature() catches it and skips that
         * name.
         */
        private static Field findField(Field[] fields, String lowerName) throws NoSuchFieldException {
            for (Field f : fields) {
                if (f.getName().toLowerCase().equals(lowerName)) {
                    return f;
                }
            }
            throw new NoSuchFieldException(lowerName);
        }

        /**
         * With an empty prefix the result is only the query part, such as "?a=1".
         */
        public String build() throws IllegalAccessException {
            return this.build("");
        }

        public String build(String uri) throws IllegalAccessException {
            Uri.Builder builder = new Uri.Builder();
            Set<Field> fields = getDeclaredFields();
            for (Field f : fields) {
                f.setAccessible(true);
                builder.appendQueryParameter(f.getName(), String.valueOf(f.get(this)));
            }

            return uri + builder.build().toString();
        }

        public String build(String uri, boolean w) throws IllegalAccessException {
            StringBuilder sb = new StringBuilder();
            Set<Field> fields = w?getDeclaredFields(): getFields();
            for (Field f : fields) {
                f.setAccessible(true);
                sb.append("/").append(f.getName()).append("/").append(f.get(this));
            }

            return uri + sb.toString();
        }

        public Set<Field> getFields() {
            Field[] fields = this.getClass().getFields();
            Set<Field> fieldSet = new HashSet<Field>();
            Collections.addAll(fieldSet, fields);
            return fieldSet;
        }

        public Set<Field> getDeclaredFields() {
            Field[] subFields = this.getClass().getDeclaredFields();
            // Only one superclass level is read, so fields declared higher up the hierarchy are
            // left out.
            Field[] baseFields = this.getClass().getSuperclass().getDeclaredFields();
            Set<Field> fieldSet = new HashSet<Field>();
            Collections.addAll(fieldSet, subFields);
            Collections.addAll(fieldSet, baseFields);
            return fieldSet;
        }
    }

    public interface OnCompletedListener {
        public void onCompleted(JSONObject object);
    }

    public interface OnExceptionListener {
        public void onException(Exception e);
    }

}
