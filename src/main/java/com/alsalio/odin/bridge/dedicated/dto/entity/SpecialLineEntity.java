/*
 * Serializable record of a special line: its ID, name, a uid and its source and target addresses,
 * with Lombok-generated accessors, equals and hashCode.
 */
package com.alsalio.odin.bridge.dedicated.dto.entity;

import com.alsalio.odin.bridge.common.AddressNode;

import java.io.Serializable;

import lombok.Data;

@Data
public class SpecialLineEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String specialLineId;

    private String name;

    private String uid;

    private AddressNode sourceAddress;

    private AddressNode targetAddress;

}
