package com.alsalio.service.user.api.v1;

import com.alsalio.odin.bridge.RpcResponse;

/**
 * The type selects whether the invite code's city data is for shippers or drivers.
 */
public interface InvitedUserService {

    /**获取被邀请人城市数据
     * @param inviteCode
     * @param type 0邀请货主，1邀请司猴
     * @return
     */
    public RpcResponse getInvitedUserCity(java.lang.String inviteCode, int type);

}
