package com.alsalio.freight.broadcast;

import android.content.BroadcastReceiver;

/**
 * Empty abstract base; subclasses still implement onReceive.
 */
public abstract class KHYBroadcastReceiver extends BroadcastReceiver{
}
