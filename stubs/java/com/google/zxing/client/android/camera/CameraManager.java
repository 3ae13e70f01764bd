// Stand-in for zxing's Android client CameraManager. The camera is a device and the stand-in opens
// none: openDriver only keeps the preview surface, and no frames are ever taken.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager cameraManager;

    private final Context context;
    private SurfaceHolder surfaceHolder;
    private boolean driverOpen;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        this.surfaceHolder = holder;
        this.driverOpen = true;
    }

    public void closeDriver() {
        this.surfaceHolder = null;
        this.driverOpen = false;
    }

    public boolean isDriverOpen() {
        return driverOpen;
    }
}
