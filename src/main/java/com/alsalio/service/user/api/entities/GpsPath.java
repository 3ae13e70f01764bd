/*
 * Serializable position: latitude and longitude doubles plus district, city, address and direction
 * strings.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class GpsPath
  implements Serializable
{
  public double latitude;
  public double longitude;
  public String district;
  public String city;
  public String address;
  public String direction;
}
