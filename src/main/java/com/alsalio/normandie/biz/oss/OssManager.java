package com.alsalio.normandie.biz.oss;

import com.umbra.common.bridge.listener.ResultListener;

/**
 * 图片存储: uploads images to the object storage of the server. The app first asks the app
 * configuration service for an upload token for the object's key, then PUTs the file's bytes to
 * "&lt;gate&gt;/oss/&lt;key&gt;" with that token; the listener gets the object's URL.
 */
public class OssManager {

    /** Folder of the objects the app uploads. */
    public static final String IMAGE_DIR = "images";

    private static OssManager instance;

    private OssManager() {
    }

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    /** Uploads the image file on a pool thread; the listener gets its URL under what. */
    public void uploadImageAsync(String path, ResultListener<Object> listener, int what) {
        new ImageUploadTask(path, listener).submit(what);
    }
}
