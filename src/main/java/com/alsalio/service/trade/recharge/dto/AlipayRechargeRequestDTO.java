/*
 * Serializable pair of an int fund id and a string value, with plain accessors; the value is
 * stored as given, with no parsing or check.
 */
package com.alsalio.service.trade.recharge.dto;

import java.io.Serializable;

public class AlipayRechargeRequestDTO
  implements Serializable
{
  private static final long serialVersionUID = -8971662815568228466L;
  private int fundId;
  private String value;

  public int getFundId()
  {
    return this.fundId;
  }

  public void setFundId(int fundId) {
    this.fundId = fundId;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
