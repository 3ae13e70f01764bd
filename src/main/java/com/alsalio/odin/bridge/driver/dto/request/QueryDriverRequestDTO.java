/*
 * Carries the online, line-type and share filters plus paging for a driver query.
 */
package com.alsalio.odin.bridge.driver.dto.request;

import lombok.Data;

import java.io.Serializable;

@Data
public class QueryDriverRequestDTO implements Serializable {

    /** 是否上线 */
    private boolean online;
    /** 线路类型 */
    private Integer lineType;
    /** 共享排除 默认false */
    private boolean shareExclude;
    /** 页数*/
    private int page;
    /** 每页大小*/
    private int size;
}
