// Stand-in for the umbra library's AsynEventException: the error a bridge task reports to its listener.
package com.umbra.common.bridge.pool;

public class AsynEventException extends Exception {

    /** Code given when the thrower names no code. */
    public static final int NO_CODE = -1;

    private final int excpCode;

    public AsynEventException(int code, String message) {
        super(message);
        this.excpCode = code;
    }

    public AsynEventException(String message) {
        this(NO_CODE, message);
    }

    public int getExcpCode() {
        return excpCode;
    }
}
