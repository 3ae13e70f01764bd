/*
 * Serializable subset of driver data: car, trailer, route and pass types, weight and volume
 * limits, city and username.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class DriverInfo
  implements Serializable
{
  public String carNumber;
  public int carMode;
  public int carDetailMode;
  public String trailerNo;
  public int distanceType;
  public int passType;
  public int maxWeight;
  public int maxVolume;
  public int cityCode;
  public String username;
}
