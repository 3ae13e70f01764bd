package com.alsalio.service.user.api.entities;

import java.io.Serializable;

/**
 * A message of a UserMessageGroup.
 */
public class UserMessage implements Serializable {

}
