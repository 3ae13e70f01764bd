/*
 * Base for GET requests: parses the given string into a Uri and sets a 30000 ms timeout on every
 * instance.
 */
package com.alsalio.android.http.base;

import android.net.Uri;

public abstract class BaseHttpGet extends BaseHttpRequest {

    public static final String METHOD = "GET";

    public BaseHttpGet(String uri) {
        super(Uri.parse(uri), METHOD);

        setTimeout(30000);
    }

    public static void main(String[] args) {
        System.out.println();
    }

}
