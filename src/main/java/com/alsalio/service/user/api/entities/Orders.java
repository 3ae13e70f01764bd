/*
 * Serializable order record with public fields for identity, city, distance, price, weight, state
 * and type codes, addresses, contacts, tip and payment type.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;
import java.util.List;

public class Orders
  implements Serializable
{
  public String gid;
  public String uid;
  public String city;
  public long distance;
  public int state;
  public int type;
  public int size;
  public long price;
  public int weight;
  public String note;
  public int created;
  public int updated;
  public int carMode;
  public int passType;
  public List<Address> addressList;
  public String voiceUrl;
  public int tip;
  /**
   * contactList is a raw List, unlike the typed addressList above, so its elements need a cast.
   */
  public List contactList;
  public int payType;
}
