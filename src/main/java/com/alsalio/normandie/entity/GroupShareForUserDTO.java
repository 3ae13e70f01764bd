/*
 * Serializable record of a group share for one user, with its status.
 */
package com.alsalio.normandie.entity;

import java.io.Serializable;

public class GroupShareForUserDTO implements Serializable {
   public String userid;
   public String username;
   public String uid;
   public String iconUrl;
   public int shareStatus;
   public String shareId;
}
