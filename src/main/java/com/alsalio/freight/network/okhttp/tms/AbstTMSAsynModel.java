/*
 * Sends one or more annotated TMSRequest objects as a single form-encoded request, POST by
 * default, and splits the JSON reply back into one result per request. setParameter reads each
 * request's TMSApi annotation and posts its JSON under the key api.method. In request order, it
 * records the items value in mItems and the key and class pair in mClazzMapping. onFilter checks
 * the top-level status, encode walks those two parallel records over the body object, and
 * onAfterExecute may reshape the array before the result is unwrapped. setParameter therefore has
 * to run before the call.
 */
package com.alsalio.freight.network.okhttp.tms;

import com.alsalio.freight.network.okhttp.OKHttpAsynModel;
import com.squareup.okhttp.FormEncodingBuilder;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.ClassUtil;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.Pair2;
import com.umbra.common.util.StringUtil;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TMS业务框架抽象类
 */
public abstract class AbstTMSAsynModel extends OKHttpAsynModel<Object>{

    /**
     * Parallel to mClazzMapping by index: for each request, the TMSApi items value that selects
     * list parsing.
     */
    protected String[] mItems;
    protected List<Pair2<String,Class>> mClazzMapping;

    /**
     * When items equals this value, the list is the array stored directly under the request's key
     * in body.
     */
    public static final String KEY_DEFAULT_LIST = "api.list";

    public AbstTMSAsynModel(ResponseListener<Object> listener, METHOD me, String url) {
        super(listener, me, url);
        mClazzMapping = new ArrayList<Pair2<String,Class>>();
    }

    public AbstTMSAsynModel(ResponseListener<Object> listener,String url){
        this(listener, METHOD.POST,url);
    }

    /**
     * TMS服务需要构造TMSRequest对象集,该对象属于传参,一次请求,可以有多个请求对象
     */
    public AbstTMSAsynModel setParameter(TMSRequest...list){
        // A null or empty argument leaves the previous body and mappings in place.
        if(list != null && list.length > 0) {
            mItems = new String[list.length];
            mClazzMapping.clear();
            int index = 0;
            FormEncodingBuilder builder = new FormEncodingBuilder();
            for(TMSRequest request : list) {
                String apiPath;
                Class<?> clazz;
                String items;
                // Reading the annotation at runtime depends on TMSApi's runtime retention; a
                // request class without the annotation makes setParameter throw
                // NullPointerException.
                Annotation annotation = request.getClass().getAnnotation(TMSApi.class);
                if(annotation == null)
                    throw new NullPointerException("request must has TMSApi annotation");

                TMSApi api = (TMSApi)annotation;
                //此请求数据装载
                apiPath = api.api() + "." + api.method();

                mItems[index] = api.items();
                clazz = api.clazz();
                // mClazzMapping is cleared above, so it stays aligned with mItems.
                mClazzMapping.add(new Pair2<String,Class>(apiPath,clazz));

                //装载过程
                String cache = JsonUtil.toJson(request);
                // A request that serializes to null is still sent, as an empty JSON object.
                if(cache == null) {
                    cache = "{}";
                }
                builder.add(apiPath, cache);
                index ++;
            }
            setBody(builder.build());
        }
        return this;
    }

    @Override
    protected Object onFilter(int requestCode, String result) throws Throwable {
        JSONObject object = new JSONObject(result);
        // A missing status reads as 0 and is rejected like any other non-200 value, with the
        // reply's message as the error text.
        int status = object.optInt("status");
        if(status != 200)
            throw new AsynEventException(status,object.optString("message"));

        Object[] retArgs = encode(object);
        retArgs = onAfterExecute(requestCode, retArgs);
        // A single value is returned directly; otherwise the Object array is returned, so callers
        // must know how many values to expect.
        return retArgs.length == 1?retArgs[0]:retArgs;
    }

    /**
     * 开发人员自定义拦截器
     */
    protected Object[] onAfterExecute(int requestCode,Object...args)throws Throwable{
        // Override this to post-process the parsed values; the length of the returned array, not
        // the request count, decides the unwrapping in onFilter.
        return args;
    }

    protected Object[] encode(JSONObject object)throws JSONException{
        object = object.getJSONObject("body");
        Iterator<Pair2<String,Class>> iterator = mClazzMapping.iterator();
        int index = 0;
        Object[] args = new Object[mClazzMapping.size()];
        String api;
        while(iterator.hasNext()) {
            Pair2<String,Class> en = iterator.next();
            api = en.first;
            Class<?> clazz = en.second;
            // With empty items, the value under the key is kept as is, or converted to clazz when
            // it is a JSON object and clazz is not a base type; arrays and primitives pass through
            // unchanged.
            if(StringUtil.isEmpty(mItems[index])) {
                // org.json's get throws JSONException when the key is absent, so every request key
                // must be present in body.
                Object cache = object.get(api);
                // An empty value leaves its slot null, but index still advances so the slots stay
                // aligned with the requests.
                if(cache == null || StringUtil.isEmpty(cache.toString())) {
                    index ++;
                    continue;
                }
                if(cache instanceof JSONObject) {
                    if (clazz != null && !ClassUtil.isBaseType(clazz))
                        cache = JsonUtil.toObject((JSONObject)cache, clazz);
                }

                args[index] = cache;
            } else {
                JSONArray array = null;
                // With items "api.list" this reads body[key] as the array; otherwise it reads
                // body[key][items], e.g. items "rows" reads body["order.list"]["rows"].
                if(KEY_DEFAULT_LIST.equals(mItems[index])) {
                    array = object.optJSONArray(api);
                } else {
                    JSONObject orignal = object.optJSONObject(api);
                    array = orignal.optJSONArray(mItems[index]);
                }
                // A null clazz yields null instead of a list.
                args[index] = clazz != null?JsonUtil.toList(array, clazz):null;
            }

            index++;
        }
        return args;
    }

}
