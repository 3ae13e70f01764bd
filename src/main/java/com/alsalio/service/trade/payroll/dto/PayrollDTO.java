/*
 * Serializable value holder for one payroll entry: two int amounts, an order count and the
 * Timestamp period they cover. Each field has a plain getter and setter with no checks, so null
 * times and negative amounts are stored as given.
 */
package com.alsalio.service.trade.payroll.dto;

import java.io.Serializable;
import java.sql.Timestamp;

public class PayrollDTO
  implements Serializable
{
  /**
   * Fixed serialVersionUID keeps serialized instances readable across rebuilds while the field
   * layout stays compatible.
   */
  private static final long serialVersionUID = -3157594472188544724L;
  private int amtIncome;
  private int amtReal;
  private Timestamp startTime;
  private Timestamp endTime;
  private int orderCount;

  public int getAmtIncome()
  {
    return this.amtIncome;
  }

  public void setAmtIncome(int amtIncome) {
    this.amtIncome = amtIncome;
  }

  public int getOrderCount() {
    return this.orderCount;
  }

  public void setOrderCount(int orderCount) {
    this.orderCount = orderCount;
  }

  public Timestamp getStartTime() {
    return this.startTime;
  }

  public void setStartTime(Timestamp startTime) {
    this.startTime = startTime;
  }

  public Timestamp getEndTime() {
    return this.endTime;
  }

  public void setEndTime(Timestamp endTime) {
    this.endTime = endTime;
  }

  public int getAmtReal() {
    return this.amtReal;
  }

  public void setAmtReal(int amtReal) {
    this.amtReal = amtReal;
  }
}
