// Stand-in for the older umbra package's AsynEventException; it is the same error as the
// com.umbra.common.bridge.pool one, so handlers of either type catch it.
package com.umbra.bridge.pool;

public class AsynEventException extends com.umbra.common.bridge.pool.AsynEventException {

    public AsynEventException(int code, String message) {
        super(code, message);
    }

    public AsynEventException(String message) {
        super(message);
    }
}
