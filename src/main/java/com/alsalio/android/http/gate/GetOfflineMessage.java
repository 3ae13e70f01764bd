/*
 * GET request for offline messages, with two ways to form the URL: host plus path alone, or that
 * URL passed through a parameter object's build.
 */
package com.alsalio.android.http.gate;

import com.alsalio.android.http.base.BaseHttpGet;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetOfflineMessage extends BaseHttpGet {
    
    static final String PATH = "/v1/gate/get_offline_message";
    
    public static class QueryParameter extends BaseHttpRequest.Parameter{
        public int limit;
    }
    
    public GetOfflineMessage(String host){
        super(host + PATH);
    }
    
    /**
     * This calls build with one argument. Any IllegalAccessException from build propagates, and a
     * null parameter throws NullPointerException.
     */
    public GetOfflineMessage(String host, BaseHttpRequest.Parameter parameter) throws IllegalAccessException{
        super(parameter.build(host + PATH));
    }
}
