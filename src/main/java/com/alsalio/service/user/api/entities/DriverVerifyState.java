/*
 * Serializable int state paired with a raw, untyped Map of images.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;
import java.util.Map;

public class DriverVerifyState
  implements Serializable
{
  public int state;
  public Map images;
}
