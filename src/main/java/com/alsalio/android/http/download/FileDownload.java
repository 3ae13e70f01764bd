/*
 * A plain GET request with the inherited 30000 ms timeout, adding nothing to BaseHttpGet.
 */
package com.alsalio.android.http.download;

import com.alsalio.android.http.base.BaseHttpGet;

public class FileDownload extends BaseHttpGet {
    public FileDownload(String uri) {
        super(uri);
    }
}
