package com.alsalio.freight.activity.intercity.line.auth;

import android.graphics.Bitmap;

/**
 * Gets a picture the user picked: the key of the picture slot, the file path (may be null) and
 * the decoded bitmap.
 */
public interface ImageCallback {

    void onImageResult(int key, String absolutePath, Bitmap bitmap);
}
