/*
 * Declares order operations keyed by an order number string; both return an RpcResponse rather
 * than a typed result.
 */
package com.alsalio.service.order.service.app;

import com.alsalio.odin.bridge.RpcResponse;

public abstract interface OrderBasicService
{
  public abstract RpcResponse fetchOrderByOrderNumber(String orderNumber);

  public abstract RpcResponse confirmChangeByShipper(String orderNumber);
}
