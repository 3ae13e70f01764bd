/*
 * Serializable ranking result: a list of top entries, each a nested Rank with uid, name, icon,
 * phone and income, plus separate income, five-star count and flag fields.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;
import java.util.List;

public class RankList
  implements Serializable
{
  public List<Rank> top3;
  public int income;
  public int numFiveStars;
  public boolean starFlag;

  public static class Rank
    implements Serializable
  {
    public String uid;
    public String name;
    public String iconUrl;
    public String phoneNumber;
    public int income;
  }
}
