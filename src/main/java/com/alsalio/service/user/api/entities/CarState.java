/*
 * Serializable set of four int fields: two state codes plus volume and weight.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class CarState
  implements Serializable
{
  public int state;
  public int computeState;
  public int volume;
  public int weight;
}
