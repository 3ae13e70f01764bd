/*
 * Serializable record linking an order id and long price to a Driver and a candidate's uid, name
 * and car number.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class EvaluateOrder
  implements Serializable
{
  public String orderid;
  public long price;
  public Driver driver;
  public String candidateUid;
  public String candidateName;
  public String carNumber;
}
