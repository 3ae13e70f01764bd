package com.alsalio.odin.bridge.activity;

import com.alsalio.odin.bridge.RpcResponse;

import java.util.Map;

public abstract interface ActivityService
{
  /**
   * The int argument is the city.
   */
  public abstract Map<String,Object> getActivityPageByCity(int paramInt);

  public abstract Map<String,Object> getRechargeActivityByCity(int paramInt);

  /**
   * Returns the list in the response body, one page at a time.
   */
  RpcResponse getPopularSpecialLineList(int pageNo, int pageSize);
}
