/*
 * Serializable notice with text fields, an image URL, int created and updated stamps, and int type
 * and top codes.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class Notice
  implements Serializable
{
  public String id;
  public String title;
  public String summary;
  public String content;
  public String imageUrl;
  public int created;
  public int updated;
  public int type;
  public int top;
}
