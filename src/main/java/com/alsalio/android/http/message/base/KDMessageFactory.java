/*
 * Static MessagePack helpers for KDMessage that share one MessagePack instance. The typed read
 * also refills the map from body, while the untyped read leaves that step to the caller.
 */
package com.alsalio.android.http.message.base;

import java.io.IOException;

import org.msgpack.MessagePack;

public final class KDMessageFactory {

	private KDMessageFactory() {
	}

	public static final MessagePack mMessagePack = new MessagePack();

	public static <T extends KDMessage> T read(byte[] decoded, Class<T> msg)
			throws IOException {
		T data = mMessagePack.read(decoded, msg);
		if (null != data)
			data.setBody();
		return data;
	}

	public static KDMessage read(byte[] decoded) throws IOException {
		return mMessagePack.read(decoded, KDMessage.class);
	}

	public static byte[] write(KDMessage msg) throws IOException {
		return mMessagePack.write(msg);
	}

}
