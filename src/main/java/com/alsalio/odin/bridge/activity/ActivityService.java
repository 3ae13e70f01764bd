package com.alsalio.odin.bridge.activity;

import com.alsalio.odin.bridge.RpcResponse;

import java.util.Map;

public abstract interface ActivityService
{
  public abstract Map<String,Object> getActivityPageByCity(int cityCode);

  public abstract Map<String,Object> getRechargeActivityByCity(int cityCode);

  /**
   * Returns the list in the response body, one page at a time.
   */
  RpcResponse getPopularSpecialLineList(int pageNo, int pageSize);
}
