/*
 * Serializable client description: publish channel, device id and type, model, OS, app and SDK
 * version strings, vendor and an iOS token.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class ClientInfo
  implements Serializable
{
  public String publishChannel;
  public String deviceID;
  public int deviceType;
  public String model;
  public String osVersion;
  public String appVersion;
  public String sdkVersion;
  public String vender;
  public String iosToken;
}
