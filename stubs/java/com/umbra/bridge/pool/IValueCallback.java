// Stand-in for the umbra library's IValueCallback: start, value and error of one event.
package com.umbra.bridge.pool;

public interface IValueCallback {

    void onEventStart(int event);

    void onEventSuccess(int event, Object value);

    void onEventError(int event, String message, AsynEventException exception);
}
