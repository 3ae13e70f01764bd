/*
 * Declares fund queries for a user, either by calendar month or by an int start and end time, with
 * PageRequest paging on the list calls. It also declares a bulk update of evaluation records
 * bounded by two Timestamps.
 */
package com.alsalio.service.trade.fund;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.sf.lang.data.PageRequest;

import java.sql.Timestamp;

public abstract interface NewFundService
{
  public abstract RpcResponse getShipperIncomeFundList(String uid, int year, int month, PageRequest pageRequest);

  public abstract RpcResponse getShipperIncomeMonthCount(String uid, int year, int month);

  public abstract RpcResponse listFund(String uid, int startTime, int endTime, PageRequest pageRequest);

  public abstract RpcResponse updateAllEvaluationRecord(Timestamp startTime, Timestamp endTime);
}
