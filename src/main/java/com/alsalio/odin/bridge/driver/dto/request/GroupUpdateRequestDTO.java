/*
 * Carries a group id plus the new share ratio and name for updating that group.
 */
package com.alsalio.odin.bridge.driver.dto.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class GroupUpdateRequestDTO implements Serializable {
    /** 组id */
    private String gid;
    /** 分摊比例 */
    private double divide;
    /** 名字 */
    private String name;
}
