/*
 * Serializable holder for a string-to-string prepay map; the setter keeps the given map reference
 * and the getter returns that same reference, so changes made through either side are shared.
 */
package com.alsalio.service.trade.recharge.dto;

import java.io.Serializable;
import java.util.Map;

public class WxpayRechargeRequestDTO
  implements Serializable
{
  private static final long serialVersionUID = -2571413887097406598L;
  private Map<String, String> prepayMap;

  public Map<String, String> getPrepayMap()
  {
    return this.prepayMap;
  }

  public void setPrepayMap(Map<String, String> prepayMap) {
    this.prepayMap = prepayMap;
  }
}
