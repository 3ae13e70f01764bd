/*
 * Serializable record of one directory entry's id, name, address, position, intro and phone, with
 * accessors, equals, hashCode and toString generated by Lombok @Data.
 */
package com.alsalio.odin.bridge.dedicated.dto;

import com.alsalio.odin.bridge.common.GEOPosition;
import lombok.Data;

import java.io.Serializable;

@Data
public class YellowPagesIndexDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String yellowPagesId;

    private String name;

    private String address;

    private GEOPosition position;

    private String intro;

    private String phone;
}
