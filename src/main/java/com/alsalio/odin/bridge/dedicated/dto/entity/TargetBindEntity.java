/*
 * Serializable record that links a special line and a bind id to a target user, with an int
 * status.
 */
package com.alsalio.odin.bridge.dedicated.dto.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class TargetBindEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String specialLineId;
    private String bindId;
    private int status;
    private String targetUserId;
}
