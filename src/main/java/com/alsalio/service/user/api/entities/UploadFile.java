/*
 * Serializable upload payload: file name, card number string and raw byte content.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class UploadFile
  implements Serializable
{
  public String fileName;
  public String cardnum;
  public byte[] data;
}
