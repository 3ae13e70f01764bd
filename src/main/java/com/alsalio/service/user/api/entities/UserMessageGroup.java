/*
 * Serializable message group holding a string id, an int state, an int update stamp and the latest
 * UserMessage, each behind a plain getter and setter with no checks.
 */
package com.alsalio.service.user.api.entities;

import java.io.Serializable;

public class UserMessageGroup
  implements Serializable
{
  private String groupId;
  private int groupState;
  private int updated;
  /**
   * No import names UserMessage, so it comes from this package; a non-Serializable value here
   * would make serializing the group fail.
   */
  private UserMessage latestMessage;

  public String getGroupId()
  {
    return this.groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public int getGroupState() {
    return this.groupState;
  }

  public void setGroupState(int groupState) {
    this.groupState = groupState;
  }

  public int getUpdated() {
    return this.updated;
  }

  public void setUpdated(int updated) {
    this.updated = updated;
  }

  public UserMessage getLatestMessage() {
    return this.latestMessage;
  }

  public void setLatestMessage(UserMessage latestMessage) {
    this.latestMessage = latestMessage;
  }
}
