/*
 * Int constants from NONE at -1 up to OPEN at 3; as interface fields they are implicitly public,
 * static and final.
 */
package com.alsalio.service.user.api.entities;

public abstract interface CarRentalJobState
{
  public static final int NONE = -1;
  public static final int WAIT_APPLY = 0;
  public static final int APPLY = 1;
  public static final int WAIT_OPEN = 2;
  public static final int OPEN = 3;
}
