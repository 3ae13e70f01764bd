package com.alsalio.odin.bridge.ttms;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.ttms.dto.request.TtmsOrderRequestDTO;

/**
 * 类描述：城配OPEN服务接口
 */
public interface TtmsService {

    /**
     * 查找加入到城配centre的加盟商
     *
     * @param page
     * @param size
     * @return
     */
    @Deprecated
    public RpcResponse findAllTtmsMembers(int page, int size);
    
    /**
     * 获取ttms用户组的所有成员
     *
     * @param page
     * @param size
     * @return
     */
    public RpcResponse findTtmsGroupMembers(int page, int size);

    /**
     * 加入到centre
     *
     * @param company
     * @return
     */
    public RpcResponse addTtmsMember(String company);

    /**
     * 从centre移除
     *
     * @param company
     * @return
     */
    public RpcResponse removeTtmsMember(String company);

    /**
     * 推送订单 create
     *
     * @param company
     * @param orders
     * @return
     */
    public RpcResponse createTtmsOrder(String company, TtmsOrderRequestDTO orders);

    /**
     * 推送订单 findAll
     *
     * @param page
     * @param size
     * @return
     */
    public RpcResponse findAllTtmsOrdersByCreateUid(int page, int size);
}
