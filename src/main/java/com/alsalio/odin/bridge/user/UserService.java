package com.alsalio.odin.bridge.user;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.common.GEOPosition;

/**
 * updatePassword returns a plain Boolean while the other calls return RpcResponse, so callers get
 * no status code or message from it.
 */
public interface UserService {


    /**
     * 验证登录密码
     * @param passWord
     * @return
     */
    RpcResponse validatePassword(String passWord);

    /**
     * 修改登录密码
     * @param passWord
     * @param newPassWord
     * @return
     */
    Boolean updatePassword(String passWord, String newPassWord);

    /**
     * 检查AccessToken是否有效
     * @return
     */
    RpcResponse checkAccessTokenAvailable();

    /**
     * 设置用户注册城市
     * @param position
     * @return
     */
    RpcResponse setRegisteredCity(GEOPosition position);
}
