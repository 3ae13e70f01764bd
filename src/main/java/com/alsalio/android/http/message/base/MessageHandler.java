/*
 * Generic callback that receives one message of type T through handel.
 */
package com.alsalio.android.http.message.base;

public interface MessageHandler<T> {
	void handel(T message);
}
