/*
 * Callback for KDMessage values; its handel redeclares MessageHandler's generic method for this
 * type.
 */
package com.alsalio.android.http.message.base;

public interface KDMessageHandler extends MessageHandler<KDMessage> {
	void handel(KDMessage message);
}
