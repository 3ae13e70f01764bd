/*
 * Serializable named address whose nested Location holds latitude and longitude as doubles.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class Address
  implements Serializable
{
  public String name;
  public String address;
  public Location location;

  public static class Location
    implements Serializable
  {
    public double lat;
    public double lng;
  }
}
