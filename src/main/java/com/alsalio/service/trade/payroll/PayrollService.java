/*
 * Declares a single paged lookup of a driver's payroll by uid, returning an RpcResponse.
 */
package com.alsalio.service.trade.payroll;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.sf.lang.data.PageRequest;

public abstract interface PayrollService
{
  public abstract RpcResponse getDriverPayroll(String uid, PageRequest pageRequest);
}
