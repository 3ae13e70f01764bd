// Stand-in for the umbra library's com.umbra.AsynBridgeModel singleton: holds the application
// Context that UmbraContext.init hands over.
package com.umbra;

import android.content.Context;

public final class AsynBridgeModel {

    private static final AsynBridgeModel INSTANCE = new AsynBridgeModel();

    private volatile Context context;

    private AsynBridgeModel() {
    }

    public static AsynBridgeModel getInstance() {
        return INSTANCE;
    }

    /** The application Context, or null before UmbraContext.init. */
    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }
}
