package com.alsalio.normandie.request;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;
import com.alsalio.odin.bridge.appconfig.dto.entity.AdInfoEntity;

/**
 * 可用广告: the ads available in a city for the client.
 */
@RpcMethod(service = "simpleAppconfigService", method = "getAvailableAdV2", result = AdInfoEntity.class, path = "api.list")
public class GetAvailableAdV2 implements RpcRequest {

	public int cityCode;

	/** The client id (ClientInfo.getCid()). */
	public int cid;

	/** The client target (ClientInfo.getTarget()). */
	public int target;
}
