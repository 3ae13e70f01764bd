package com.alsalio.service.user.api.v1.carrental;

import com.alsalio.odin.bridge.RpcResponse;

/**
 * applyCarRental takes a jobId and reports 0 when that job cannot be applied for.
 */
public interface CarRentalService {

    /**报名租车包月
     * @return 0-该订单不可用，1-成功报名
     */
    public RpcResponse applyCarRental(String jobId);

    /**获取当前时间可报名的租车订单
     * @return (Job result, != null)
     */
    public RpcResponse getRecentApplicableJob();

    /**获取司机当前的，且最近的租车包月状态
     * @return (int result, == 1)
     */
    public RpcResponse getActiveJobState();

    /**获取顶部推广内容
     * @return
     */
    public RpcResponse getCarRentalInfo();

}
