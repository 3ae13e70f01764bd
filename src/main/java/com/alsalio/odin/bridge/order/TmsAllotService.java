package com.alsalio.odin.bridge.order;

import com.alsalio.odin.bridge.RpcResponse;

/**
 * Batch contract for drivers: list and count batches, and confirm departure and arrival by batch
 * ID. Which driver is acting is not a parameter here.
 */
public interface TmsAllotService {

    /**
     * 查询我的批次
     *
     * @param isCheckStart
     * @param start
     * @param count
     *
     * @return
     */
    RpcResponse queryBatchesForDriver(boolean isCheckStart, int start, int count);

    /**
     * 查询批次数量
     *
     * @return
     */
    RpcResponse getBatchesNum();

    /**
     * 批次发车确认
     *
     * @param batchId 批次ID
     * @return
     */
    RpcResponse doDepartByDriver(int batchId);

    /**
     * 批次到达确认
     *
     * @param batchId 批次ID
     * @return
     */
    RpcResponse doArrivedByDriver(int batchId);
}
