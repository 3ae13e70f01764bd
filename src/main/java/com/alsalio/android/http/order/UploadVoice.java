/*
 * Binds the order voice upload endpoint; it extends the multipart post base rather than the plain
 * post base, and its parameter holds a list of files.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.base.MultiPartHttpPost;

import java.io.File;
import java.util.List;

public class UploadVoice extends MultiPartHttpPost {
    private static final String PATH = "/v1/order/upload_order_voice";

    public UploadVoice(String url) {
        super(url + PATH);
    }

    public static class QueryParameter extends BaseHttpRequest.Parameter {
        public List<File> file;
    }
}
