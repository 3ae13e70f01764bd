/*
 * Serializable recharge request carrying a uid, an int amount, a city code, a recharge type string
 * and a URL, with plain accessors and no validation.
 */
package com.alsalio.service.trade.recharge.dto;

import java.io.Serializable;

public class RechargeDTO
  implements Serializable
{
  private static final long serialVersionUID = 8580398797815671995L;
  private String uid;
  private int amt;
  private int cityCode;
  private String rechargeType;
  private String url;

  /**
   * Builds the text by string concatenation, so null uid, rechargeType or url print as null
   * instead of throwing; for example uid null and amt 100 give "RechargeDTO [uid=null, amt=100,
   * ...".
   */
  public String toString()
  {
    return "RechargeDTO [uid=" + this.uid + ", amt=" + this.amt
      + ", cityCode=" + this.cityCode + ", rechargeType="
      + this.rechargeType + ", url=" + this.url + "]";
  }

  public String getUid() {
    return this.uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public int getAmt() {
    return this.amt;
  }

  public void setAmt(int amt) {
    this.amt = amt;
  }

  public int getCityCode() {
    return this.cityCode;
  }

  public void setCityCode(int cityCode) {
    this.cityCode = cityCode;
  }

  public String getRechargeType() {
    return this.rechargeType;
  }

  public void setRechargeType(String rechargeType) {
    this.rechargeType = rechargeType;
  }

  public String getUrl() {
    return this.url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
