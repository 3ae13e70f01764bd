/*
 * Declares one remote lookup by mobile number, answered with an RpcResponse.
 */
package com.alsalio.service.user.api.v1;

import com.alsalio.odin.bridge.RpcResponse;

public interface UserService {

    /**
     * 获取货主信息
     * @param mobileNumber 手机号
     */
    public RpcResponse getShipperInfo(String mobileNumber);

}
