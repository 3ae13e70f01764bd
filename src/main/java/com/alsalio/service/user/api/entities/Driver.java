/*
 * Serializable public-field driver profile holding identity, car and licence data, capacity
 * limits, rating, several int status codes, an online flag, and nested records for a recent order
 * and two addresses.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Driver
  implements Serializable
{
  public String uid;
  public String userId;
  public String iconUrl;
  public String name;
  public String carNumber;
  public int carMode;
  public int cityCode;
  public String cityName;
  public int carDetailMode;
  public long curOrders;
  public int carTotal;
  public int volume;
  public int weight;
  public String driversLicense;
  public String drivingLicense;
  public String operationLicense;
  public int created;
  public double score;
  public String verifyReason;
  public int state;
  public int carState;
  public int freeze;
  public int passType;
  /**
   * Declared as a raw List, so elements come back as Object and need a cast.
   */
  public List virtualGidList;
  public int distanceType;
  public int maxWeight;
  public int maxVolume;
  public int usedVolume;
  public boolean isOnline;
  /**
   * Raw Map, so keys and values are untyped Object.
   */
  public Map images;
  public Orders recentOrder;
  public Address path;
  public Address hostAddress;
  public String trailerNo;
}
