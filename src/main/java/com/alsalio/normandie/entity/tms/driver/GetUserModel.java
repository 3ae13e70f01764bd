/*
 * Calls getUserModel on simpleUserService with page and size and declares an Account result, and
 * unlike the list queries it sets no api.list path.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;
import com.alsalio.service.user.api.entities.Account;

/**
 * 车组下司机信息
 */
@RpcMethod(service = "simpleUserService", method = "getUserModel", result = Account.class)
public class GetUserModel implements RpcRequest {

	public int page;

	public int size;
}
