package com.alsalio.odin.bridge.shipper;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.shipper.dto.request.AuthenticateRequestDTO;

/**
 * 货主服务。
 * <ul>
 *     <li>Shipper  - 代表是一个货主，一家公司</li>
 *     <li>Staff    - 代表是要给货主账号的一个员工</li>
 *     <li>Identity - 身份类型，有支付，客服，管理员等区别</li>
 *     <li>Account  - 帐号</li>
 * </ul>
 */
public interface ShipperService {

    /**
     * 货主的认证接口。
     *
     * @param requestDTO 请求DTO
     * @return RpcResponse
     */
    RpcResponse authenticate(AuthenticateRequestDTO requestDTO);

    /**
     * 获取当前员工的货主信息。
     *
     * @return RpcResponse
     */
    RpcResponse getMyself();

    /**
     * 获取货主。
     *
     * @param idOrUid uid或ID
     * @return RpcResponse
     */
    RpcResponse get(String idOrUid);

    /**
     * 获取我的账号及相对应的订单数。
     *
     * @return RpcResponse
     */
    RpcResponse getMyAccountWithCount();
}
