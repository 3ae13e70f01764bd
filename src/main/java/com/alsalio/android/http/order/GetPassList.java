/*
 * Describes a GET request for a city's pass list, with the city id appended as the last path
 * segment.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpGet;

public class GetPassList extends BaseHttpGet {
    
    private static final String PATH = "/v1/user/get_pass_list/cityid/";
    
    /**
     * Plain concatenation, so cityid "12" ends the URL with "/cityid/12", and null gives "null".
     */
    public GetPassList(String host, String cityid) {
        super(host + PATH + cityid);
    }

}
