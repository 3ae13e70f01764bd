/*
 * Describes the POST request that publishes a voice order on the quick-order path. It carries the
 * publish mode, origin address, the URL of the recorded voice, the car mode and the owning freight
 * station id fid.
 */
package com.alsalio.android.http.order;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class CommitVoiceOrder extends BaseHttpPost {
	private static final String PATH = "/v1/order/publish_quick_order";

	public CommitVoiceOrder(String host) {
		super(host + PATH);
	}

	public static class QueryParameter extends BaseHttpRequest.Parameter {
		/**
		 * 发布模式（0:语音发单；1:抢单语音发单）
		 */
		public int publishMode;
		/**
		 * 始发地
		 */
		public String originAddress;
        /**
         * 语音内容地址
         */
		public String voiceUrl;
		/**
		 * 车型
		 */
		public String carMode;
		/**
		 * 所属配货站ID
		 */
		public String fid;
	}
}
