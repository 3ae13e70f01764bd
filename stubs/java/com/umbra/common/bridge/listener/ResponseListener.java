// Stand-in for the umbra library's ResponseListener: a ResultListener that is also told when a
// task starts and just before its outcome arrives, and that names its owner by an umbra key.
package com.umbra.common.bridge.listener;

public interface ResponseListener<T> extends ResultListener<T> {

    /** Called on the main thread when the task is submitted. */
    void onLoading(int requestCode);

    /** Called on the main thread right before onHandlerResult or onError. */
    void beforeHandlerMessage(int requestCode);

    /** The key of the listener's owner; a key released in UmbraKeyManager stops deliveries. */
    String getUmbraKey();
}
