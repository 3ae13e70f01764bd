/*
 * Serializable car record: owner uid, plate string, three int codes and a GpsPath position.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class Car
  implements Serializable
{
  public String uid;
  public String carNumber;
  public int carMode;
  public int carDetailMode;
  public int carState;
  public GpsPath path;
}
