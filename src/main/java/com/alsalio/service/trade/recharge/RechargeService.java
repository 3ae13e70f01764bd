/*
 * Declares starting a recharge from a RechargeDTO and a paged listing of a user's recharges, both
 * returning RpcResponse.
 */
package com.alsalio.service.trade.recharge;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.trade.recharge.dto.RechargeDTO;
import com.alsalio.sf.lang.data.PageRequest;

public abstract interface RechargeService
{
  public abstract RpcResponse recharge(RechargeDTO rechargeDTO);

  public abstract RpcResponse getUserRechargeList(String uid, PageRequest pageRequest);
}
