package com.alsalio.service.activity.recharge.service;

import com.alsalio.odin.bridge.RpcResponse;

/**
 * Both lookups are keyed by areaLevel1 alone; areaLevel2 is not taken here.
 */
public interface RechargeActivityService {

    /**
     * 获取充送活动
     *
     * @param areaLevel1
     * @return
     */
    RpcResponse getRechargeActivityByCity(int areaLevel1);

    /**
     * 根据城市获取活动url
     *
     * @param areaLevel1
     * @return
     */
    RpcResponse getActivityPageByCity(int areaLevel1);
}
