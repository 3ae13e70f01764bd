// Stand-in for the umbra library's UmbraContext: the library's link to the running application.
package com.umbra;

import android.app.Application;

public final class UmbraContext {

    private static final UmbraContext INSTANCE = new UmbraContext();

    private volatile Application application;
    private volatile String userToken;
    private volatile int userRole;

    private UmbraContext() {
    }

    public static UmbraContext getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        AsynBridgeModel.getInstance().setContext(application);
    }

    /** The signed-in user's token; the app has not handed one to the library, so null. */
    public String getUserToken() {
        return userToken;
    }

    /** The signed-in user's role; 0 until the app hands one to the library. */
    public int getUserRole() {
        return userRole;
    }

    /** The library is suspended until init gives it the application. */
    public boolean isSuspended() {
        return application == null;
    }
}
