/*
 * POST request for the freight-line list. Its QueryParameter pages with page and limit and filters
 * by start and arrival city.
 */
package com.alsalio.android.http.directline;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class GetDirectLineList extends  BaseHttpPost{
    private static final String PATH = "/v1/freightline/getlist";

    public GetDirectLineList(String host){
        super(host + PATH);
    }
    public static  class QueryParameter extends BaseHttpRequest.Parameter{
        /**
         * These are int fields, so page and limit are 0 unless the caller sets them.
         */
        public int page;
        public int limit;
        public String startCity;
        public String arriveCity;

    }
}
