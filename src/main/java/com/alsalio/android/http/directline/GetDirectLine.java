/*
 * POST request for the freight-line count, with a QueryParameter naming a start and arrival city.
 * The host is joined without a separator, so a host ending in a slash gives a double slash.
 */
package com.alsalio.android.http.directline;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetDirectLine extends  BaseHttpPost{
    private static final String PATH = "/v1/freightline/getcount";

    public GetDirectLine(String host){
        super(host + PATH);
    }
    public static  class QueryParameter extends BaseHttpRequest.Parameter{
        public String startCity;
        public String arriveCity;

    }
}
