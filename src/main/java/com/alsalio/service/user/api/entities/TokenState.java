/*
 * Serializable token record: uid, token string and long deadline and ttl values.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class TokenState
  implements Serializable
{
  public String uid;
  public String token;
  public long deadline;
  public long ttl;
}
