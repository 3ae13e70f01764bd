package com.alsalio.normandie.util;

import com.alsalio.normandie.hessian.HessianUrlManager;

/**
 * URL 工具类
 */
public class UrlUtils {

    /**
     * A path the server returned (e.g. an uploaded file's "/upload/a.jpg") as a full URL on the
     * default host; a full URL is returned as it is.
     */
    public static String getAbsoluteUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = HessianUrlManager.DEFAULT_HOST;
        if (path.startsWith("/")) {
            return host + path;
        }
        return host + "/" + path;
    }
}
