/*
 * Builds a GET for the poster list, appending PATH_PARAM after the trailing slash, so code home
 * gives base plus /v1/gate/get_poster_list/code/home.
 */
package com.alsalio.android.http.user;

import com.alsalio.android.http.base.BaseHttpGet;

public class GetAdList extends BaseHttpGet {
    private static final String PATH = "/v1/gate/get_poster_list/code/";

    public GetAdList(String url, String PATH_PARAM) {
        super(url + PATH + PATH_PARAM);
    }
}
