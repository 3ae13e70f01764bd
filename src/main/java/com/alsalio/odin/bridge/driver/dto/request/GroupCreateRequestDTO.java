/*
 * Carries the share ratio and name for creating a group, with Lombok-generated accessors.
 */
package com.alsalio.odin.bridge.driver.dto.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class GroupCreateRequestDTO implements Serializable {
    /** 分摊比例 */
    private double divide;
    /** 名字 */
    private String name;
}
