package com.alsalio.normandie.bridge.action;

/**
 * Hears the actions a web page asks the app for: "intent" with the Intent to open, or
 * "call_event" with the phone number to call.
 */
public interface ActionEventListener {

    String EVENT_INTENT = "intent";
    String EVENT_CALL = "call_event";

    void onEvent(String method, Object params);
}
