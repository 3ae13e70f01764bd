/*
 * Runs one blocking HTTP call per model through a single OkHttp client shared by every instance.
 * The call either yields a parsed result or throws an AsynEventException carrying a StatusCode
 * value. onExecute lets interceptOnExecute answer first, checks connectivity, adds the token
 * header and sends the request. A 200 body goes as text to the subclass's onFilter, and every
 * other outcome becomes an error code. Subclasses set the body with setBody, and may extend a GET
 * URL with setGetUrl, before the call runs.
 */
package com.alsalio.freight.network.okhttp;

import android.content.Context;

import com.alsalio.freight.network.okhttp.wapi.WApiParamUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.AsynBridgeModel;
import com.umbra.common.bridge.pool.AsynEventException;
import com.umbra.common.util.NetWorkUtil;
import com.umbra.common.util.Pair2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public abstract class OKHttpAsynModel<E> extends AsynBridgeModel<RequestBody,E> {

    /**
     * Each constant's method string equals its name, which onExecute relies on when it compares
     * mMethod with METHOD.GET.name().
     */
    public static enum METHOD{

        GET("GET"),
        POST("POST"),
        HEAD("HEAD"),
        DELETE("DELETE"),
        PUT("PUT"),
        PATCH("PATCH"),
        ;

        public String method;

        METHOD(String action){
            this.method = action;
        }

    }

    /**
     * Static, so the timeouts set below apply to every request from every model: connect 10 s,
     * write and read 60 s, with retry on connection failure.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private String mMethod;
    private RequestBody mBody;
    private String mUrl;

    /**
     * Target class that subclasses use to parse responses; it is null when the three-argument
     * constructor is used.
     */
    protected Class<?> mClazz;

    static{
        //单位为秒
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(60, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);
        client.setRetryOnConnectionFailure(true);
    }

    public OKHttpAsynModel(ResponseListener<E> listener,METHOD me,String url){
        this(listener,me,url,null);
    }

    public OKHttpAsynModel(ResponseListener<E> listener,METHOD me,String url,Class<?> clazz){
        super(listener);
        mClazz = clazz;
        this.mMethod = me.method;
        this.mUrl = url;
    }

    /**
     * The stored body is what getCondition returns for non-GET methods; returns this for chaining.
     */
    protected OKHttpAsynModel setBody(final RequestBody body){
        this.mBody = body;
        return this;
    }

    /**
     * 若有参数,再调用此方法组装Get请求的Url
     */
    public OKHttpAsynModel setGetUrl(final String[] params){
        // Appends on every call, so calling it twice repeats the parameters; e.g. url "/list" with
        // {"id=5","p=2"} becomes "/list/id/5/p/2".
        this.mUrl += WApiParamUtils.params2Get(params);
        return this;
    }

    /**
     * Runs before any network work: when it returns first=true, onExecute returns second without
     * sending a request; the default always continues.
     */
    protected Pair2<Boolean,E> interceptOnExecute(int requestCode,RequestBody request){
        return new Pair2<>(false,(E)null);
    }

    @Override
    public final E onExecute(int requestCode,RequestBody request)throws Throwable {
        Context context = null;
        Pair2<Boolean,E> nativeResult = interceptOnExecute(requestCode, request);
        if(nativeResult.first)
            return nativeResult.second;
        // Connectivity is only checked when the subclass supplies a Context; with a null Context
        // the request is attempted anyway.
        if ((context = getContext()) != null && !NetWorkUtil.isNetworkAvailable(context)) {
            throw new AsynEventException(StatusCode.SERV_NET_ERROR,
                    StatusCode.getServExceptionMessage(StatusCode.SERV_NET_ERROR));
        }

        // A null token is replaced so that addHeader always gets a value under getTokenKey().
        String token = getToken();
        if(token == null)
            token = "";

        // The requestCode becomes the request tag; GET never sends a body, while other methods
        // send the argument passed in.
        Request req = new Request.Builder()
                .addHeader(getTokenKey(), token)
                .tag(String.valueOf(requestCode))
                .url(mUrl)
                .method(mMethod, mMethod.equals(METHOD.GET.name())?null:request)
                .build();
        int statusCode;
        try{
            // Blocks the calling thread; timeouts and connection failures surface as IOException
            // and map to INTERNAL_SERVER_ERROR below.
            Response response = client.newCall(req).execute();
            if(response == null)throw new IllegalStateException();
            statusCode = response.code();
            // Only 200 counts as success; any other status, e.g. 404, falls through, the body is
            // closed, and that status becomes the exception code.
            switch(statusCode) {
                case StatusCode.OK:
                    // The whole body is read as text in the platform default charset; an
                    // AsynEventException from onFilter passes through unchanged, while other
                    // Exceptions thrown while parsing become UNKNOW.
                    return onFilter(requestCode, response.body().source().readString(Charset.defaultCharset()));
            }
            try {
                response.body().close();
            } catch (IOException ignored) {
            }
        }catch (Exception e) {
            // This check must come first so that an AsynEventException from onFilter keeps its own
            // code; the IllegalStateException for a null response ends up as UNKNOW.
            if (e instanceof AsynEventException) {
                throw (AsynEventException)e;
            } else if (e instanceof IOException) {
                statusCode = StatusCode.INTERNAL_SERVER_ERROR;
            } else if (e instanceof IllegalAccessException) {
                statusCode = StatusCode.SERV_ILLEGAL_ERROR;
            } else {
                statusCode = StatusCode.UNKNOW;
            }
        }
        throw new AsynEventException(statusCode, StatusCode.getServExceptionMessage(statusCode));
    }

    /**
     * GET yields null; otherwise it returns the body from setBody, or a one-byte placeholder when
     * none was set, so methods such as POST, which OkHttp requires to carry a body, still have
     * one.
     */
    @Override
    public RequestBody getCondition()
    {
        //GET请求方式Body为null
        if (METHOD.GET.method.equals(mMethod)) {
            return null;
        }

        RequestBody body = mBody;
        if(body == null)
            body = RequestBody.create(MediaType.parse(""), new byte[1]);
        return body;
    }

    public String getMethod()
    {
        return this.mMethod;
    }

    /**
     * Header name for the token; override it to send the token under another name.
     */
    protected String getTokenKey(){
        return "token";
    }

    /**
     * getContext may return null to skip the connectivity check, onFilter receives the raw text of
     * a 200 body, and getToken may return null.
     */
    protected abstract Context getContext();
    protected abstract E onFilter(final int requestCode, final String result)throws Throwable;
    protected abstract String getToken();

}
