package com.alsalio.normandie.request;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;
import com.alsalio.odin.bridge.appconfig.dto.entity.AppVersionDTO;

/**
 * 版本信息: the latest app version for the client type.
 */
@RpcMethod(service = "simpleAppconfigService", method = "getAppVersion", result = AppVersionDTO.class)
public class GetVersionInfo implements RpcRequest {

	/** The client target as text, e.g. "2". */
	public String type;

	/** The client id (ClientInfo.getCid()). */
	public int cid;
}
