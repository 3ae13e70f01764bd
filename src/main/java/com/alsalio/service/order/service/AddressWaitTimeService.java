/*
 * Tracks waiting time per order address: create a record, start and stop the clock, then read one
 * address's wait, its status string, or every wait for an order.
 */
package com.alsalio.service.order.service;

import com.alsalio.service.order.bean.AddressInfo;
import com.alsalio.service.order.bean.WaitTimeInfo;

import java.util.List;

/**
 * 地址等待时间服务
 */
public interface AddressWaitTimeService {

    /**
     * 创建地址等待时间
     *
     * @param addressInfo
     */
    public void create(AddressInfo addressInfo);

    /**
     * 开始等待
     *
     * @param addressInfo
     */
    public void startTime(AddressInfo addressInfo);

    /**
     * 停止等待
     *
     * @param addressInfo
     */
    public void stopTime(AddressInfo addressInfo);

    /**
     * 获取等待时间
     *
     * @param addressInfo
     * @return
     */
    public long getWaitTime(AddressInfo addressInfo);

    /**
     * 获取所有等待时间
     *
     * @return
     */
    public List<WaitTimeInfo> getAllWaitTime(String orderId);

    /**
     * Answers yes or no for one AddressInfo, the same argument startTime takes; no doc comment
     * states its rule.
     */
    public boolean needStartTime(AddressInfo addressInfo);
    
    /**
     * 获取地址等待时间状态
     */
    public String getStatus(AddressInfo addressInfo);
}
