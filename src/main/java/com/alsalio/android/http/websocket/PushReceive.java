/*
 * Points a KDWebSocket at the base URL with the push echo path appended.
 */
package com.alsalio.android.http.websocket;

import com.alsalio.android.http.base.KDWebSocket;

public class PushReceive extends KDWebSocket {

	final static String PATH = "/push/echo";

	public PushReceive(String url) {
		super(url + PATH);
	}

}
