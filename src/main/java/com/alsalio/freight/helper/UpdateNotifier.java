package com.alsalio.freight.helper;

/**
 * Tells the one registered screen that the shop's data changed.
 */
public class UpdateNotifier {

    /**
     * A screen that wants to hear of updates.
     */
    public interface Listener {
        void onNotify();
    }

    private static Listener listener;

    public static synchronized void addListener(Listener l) {
        listener = l;
    }

    public static synchronized void clearListener() {
        listener = null;
    }
}
