/*
 * Turns one annotated request object into a form body and maps the JSON reply back into typed
 * objects. getCondition reads the TMSApi annotation on the first stored request and posts service,
 * params and, optionally, companyId. It also records the result class in mClazzMapping and the
 * items key in mItems. encode reads both, so getCondition must run before encode. GET calls send
 * no body.
 */
package com.alsalio.freight.network;

import com.alsalio.freight.network.okhttp.OKHttpAsynModel;
import com.alsalio.freight.network.okhttp.tms.AbstTMSAsynModel;
import com.alsalio.freight.network.okhttp.tms.JTypeRequest;
import com.alsalio.freight.network.okhttp.tms.TMSApi;
import com.alsalio.freight.network.okhttp.tms.TMSRequest;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.util.ClassUtil;
import com.umbra.common.util.JsonUtil;
import com.umbra.common.util.Pair2;
import com.umbra.common.util.StringUtil;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NKTMSAsynModeImpl extends KTMSAsynModelmpl {

    /**
     * Returns this so the id can be chained onto construction; only a value of zero or more adds a
     * companyId form field, so the default of -1 omits it.
     */
    public NKTMSAsynModeImpl setCompanyId(int companyId) {
        this.companyId = companyId;
        return this;
    }

    private int companyId = -1;

    public NKTMSAsynModeImpl(ResponseListener<Object> listener, OKHttpAsynModel.METHOD method, String reqUrl) {
        super(listener, method, reqUrl);
    }

    public NKTMSAsynModeImpl(ResponseListener<Object> listener, String reqUrl) {
        super(listener, reqUrl);
    }

    protected TMSRequest[] mRequests;

    @Override
    public AbstTMSAsynModel setParameter(TMSRequest... requests) {
        // Keeps the whole varargs array, but getCondition only ever reads element 0.
        this.mRequests = requests;
        return this;
    }

    @Override
    public RequestBody getCondition() {

        if (OKHttpAsynModel.METHOD.GET.method.equals(this.getMethod())) {
            return null;
        } else if (mRequests != null && mRequests.length > 0) {
            mItems = new String[1];
            FormEncodingBuilder builder = new FormEncodingBuilder();
            TMSRequest request = mRequests[0];
            TMSApi api = request.getClass().getAnnotation(TMSApi.class);
            // A request class without TMSApi fails here with NullPointerException instead of
            // posting an empty service.
            if (api == null) {
                throw new NullPointerException("request must has TMSApi annotation");
            }

            // For OrderListQueryRequest, api order and method query give service order.query.
            final String service = api.api() + "." + api.method();
            mItems[0] = api.items();
            final Class clazz = api.clazz();
            Pair2<String, Class> pair = new Pair2<String, Class>(service, clazz);
            mClazzMapping.add(pair);
            builder.add("service", service);
            // A JTypeRequest supplies its own params string; every other request is serialized
            // with JsonUtil.toJson.
            if (mRequests[0] instanceof JTypeRequest) {
                builder.add("params", ((JTypeRequest) mRequests[0]).getTypeValue());
            } else {
                builder.add("params", JsonUtil.toJson(request));
            }
            if (companyId >= 0) {
                builder.add("companyId", "" + companyId);
            }
            RequestBody body = builder.build();
            setBody(builder.build());
            return body;
        } else {

            // With no request set on a non-GET call, a one-byte placeholder body is still returned
            // instead of null.
            return RequestBody.create(MediaType.parse(""), new byte[1]);
        }
    }

    @Override
    protected String getTokenKey() {
        return "tkey";
    }

    @Override
    protected Object[] encode(JSONObject result) throws JSONException {
        final Iterator<Pair2<String, Class>> it = mClazzMapping.iterator();
        int _index = 0;
        Object[] objects = new Object[mClazzMapping.size()];
        while (it.hasNext()) {
            final Class clazz = it.next().second;
            if (!StringUtil.isEmpty(mItems[_index])) {
                // Item api.list means data itself is the array, as for OrderQueryLogRequest; any
                // other key, such as items, names an array inside the data object.
                if ("api.list".equals(mItems[_index])) {
                    objects[_index] = clazz != null ? JsonUtil.parseArray(result.optJSONArray("data"), clazz) : null;
                } else {
                    JSONArray array = result.optJSONObject("data").optJSONArray(mItems[_index]);
                    objects[_index] = clazz != null ? JsonUtil.parseArray(array, clazz) : null;
                }
            } else {
                // With no items key, data is parsed as one object, but a null or basic-type class
                // takes the raw data value unchanged.
                objects[_index] = clazz != null && !ClassUtil.isBasicType(clazz) ? JsonUtil.parseObject(result.getJSONObject("data"), clazz) : result.get("data");
            }
            _index++;
        }
        return objects;
    }
}
