/*
 * A message that is both a JSON map and a MessagePack record. Callers put keys into the map, and
 * pack copies the map's JSON text into body before serializing the fields. After reading, setBody
 * parses body back into map entries.
 */
package com.alsalio.android.http.message.base;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.msgpack.annotation.Message;

@Message
public class KDMessage extends JSONObject {

	public int version;
	public long timestamp;
	public long messageId;

	public int messageState;
	public boolean hasNotify = true;

	public String body;
	public String name;
	public String to;
	public String form;


	public byte[] pack() throws IOException {
		// toString renders the map entries, not the fields, so this overwrites any earlier body
		// and must come before the write.
		body = this.toString();
		return KDMessageFactory.write(this);
	}

	public KDMessage() {
	}

	/**
	 * Puts each parsed key into this map, replacing same-named entries; a null body does nothing,
	 * and invalid JSON prints the error and adds no keys.
	 */
	public void setBody() {
		if (null != body) {
			try {
				JSONObject jb = new JSONObject(body);
				Iterator<String> it = jb.keys();
				while (it.hasNext()) {
					String key = it.next();
					this.put(key, jb.get(key));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void setBody(String body) {
		this.body = body;
		if (null != this.body) {
			try {
				JSONObject jb = new JSONObject(body);
				Iterator<String> it = jb.keys();
				while (it.hasNext()) {
					String key = it.next();
					this.put(key, jb.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads only the plain fields, using opt defaults: missing strings become empty, numbers zero
	 * and hasNotify false. It does not merge body into the map, and unparseable input returns
	 * null.
	 */
	public static KDMessage toJson(String json) {
		KDMessage kd = new KDMessage();
		try {
			JSONObject columnJson = new JSONObject(json);
			kd.body = columnJson.optString("body");
			kd.form = columnJson.optString("form");
			kd.to = columnJson.optString("to");
			kd.name = columnJson.optString("name");
			kd.version = columnJson.optInt("version");
			kd.timestamp = columnJson.optLong("timestamp");
			kd.messageId = columnJson.optLong("messageId");
			kd.messageState = columnJson.optInt("messageState");
			kd.hasNotify = columnJson.optBoolean("hasNotify");
		} catch (JSONException e) {
			e.printStackTrace();
			kd = null;
		}
		return kd;
	}
}
