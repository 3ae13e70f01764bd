/*
 * Serializable user profile with public fields for ids, name, icon, int type, secret key, order
 * total, good-comment ratio, creation stamp and an Address.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class User
  implements Serializable
{
  public String id;
  public String userid;
  public String username;
  public String iconUrl;
  public int type;
  public String secretKey;
  public int orderTotal;
  public double goodCommentP;
  public int created;
  public Address address;
}
