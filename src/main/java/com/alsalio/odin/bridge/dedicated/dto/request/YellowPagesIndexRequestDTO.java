/*
 * Carries a paged city-index lookup between a source and a destination position; Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.alsalio.odin.bridge.dedicated.dto.request;

import com.alsalio.odin.bridge.common.GEOPosition;
import lombok.Data;

import java.io.Serializable;

/**
 * 专线城市索引请求
 */
@Data
public class YellowPagesIndexRequestDTO implements Serializable {
    /**
     * Fixed version id for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 数据起始位置
     */
    private int page;

    /**
     * 数据大小
     */
    private int size;

    /**
     * 发货位置
     */
    private GEOPosition sourcePosition;

    /**
     * 目的城市
     */
    private GEOPosition targetPosition;
}
