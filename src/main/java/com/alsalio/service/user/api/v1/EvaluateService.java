package com.alsalio.service.user.api.v1;

import com.alsalio.odin.bridge.RpcResponse;

import java.util.List;

/**
 * Evaluation calls. addEvaluate takes its tags as one comma-joined string, while skipEvaluate
 * takes order ids as a list. Evaluation list pages start at 1.
 */
public interface EvaluateService {

    /**添加评价
     * @param orderId 订单id
     * @param serviceScore 评分
     * @param content 评论内容
     * @param tags Tags,Tags
     * @return
     */
    public RpcResponse addEvaluate(java.lang.String orderId, double serviceScore, java.lang.String content, java.lang.String tags);

    /**获取所有的未评论的订单
     * @return
     */
    public RpcResponse getUnevaluateOrders();

    /**获取评论列表
     * @param page 第一页为1
     * @param pageSize 每页长度
     * @return
     */
    public RpcResponse getEvaluateList(int page, int pageSize);

    /**跳过评论
     * @param orderIds String,String
     * @return
     */
    public RpcResponse skipEvaluate(List<java.lang.String> orderIds);

    /**评论是否显示
     * @return
     */
    public RpcResponse getEvaluateStatus(String orderId);
}
