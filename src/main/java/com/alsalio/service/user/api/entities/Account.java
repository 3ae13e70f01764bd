/*
 * Serializable public-field bundle pairing a token and its deadline and ttl values with the
 * related Driver and User records and two int flags.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class Account
  implements Serializable
{
  public long deadline;
  public long ttl;
  public String token;
  public int hasPassword;
  public Driver driver;
  public int isRegister;
  public User user;
}
