/*
 * Declares freight and trade operations: some act on one trade by its integer id, others report
 * waiting amounts, counts, income and day rankings for a user, a list of users or a city code,
 * over a calendar month, a day or a start and end time. Every method returns an RpcResponse, so
 * the signatures do not fix the payload type.
 */
package com.alsalio.service.trade.freight;

import com.alsalio.odin.bridge.RpcResponse;

import java.util.List;

public abstract interface FreightService
{
  public abstract RpcResponse getFreightDetail(String orderNumber);

  public abstract RpcResponse cancelAcceptTrade(int tradeId);

  public abstract RpcResponse finishTrade(int tradeId);

  public abstract RpcResponse getTradeFreightWaitAmt(String uid);

  public abstract RpcResponse getUserMonthCount(String uid, int year, int month);

  public abstract RpcResponse getDriverMonthIncome(String uid, int year, int month);

  public abstract RpcResponse getDriverRankByDay(int cityCode, int year, int month, int day);

  public abstract RpcResponse getDriverMonthIncomeByList(List<String> uids, int year, int month);

  public abstract RpcResponse getDriverIncomeByPeriod(String uid, int startTime, int endTime);
}
