package com.alsalio.service.user.api.v1;

import com.alsalio.odin.bridge.RpcResponse;

import java.util.List;

/**
 * Read and delete both take id lists, so a batch goes in one call. getMessageGroup pages by number
 * alone, with no size argument.
 */
public interface MessageService {

    /**消息群组信息
     * @param groupType 0-消息组,1-系统通知(优惠券)
     * @param pageNumber 第几页
     * @return
     */
    public RpcResponse getMessageGroup(int groupType, int pageNumber);

    /**消息群组详细信息
     * @param groupId
     * @return
     */
    public RpcResponse getMessageDetails(java.lang.String groupId);

    /**获取未读消息数
     * @return
     */
    public RpcResponse getNumUnreadMessages();

    /**读取消息
     * @param msgIds 须读取消息Id列表
     * @return
     */
    public RpcResponse readMessage(List<java.lang.String> msgIds);

    /**删除消息
     * @param msgIds 须删除消息Id列表
     * @return
     */
    public RpcResponse deleteMessages(List<java.lang.String> msgIds);
}
