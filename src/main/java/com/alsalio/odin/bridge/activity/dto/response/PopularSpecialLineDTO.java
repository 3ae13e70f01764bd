package com.alsalio.odin.bridge.activity.dto.response;

import lombok.Data;

import java.io.Serializable;

/**
 * 推荐专线
 */
@Data
public class PopularSpecialLineDTO implements Serializable {

    // 专线ID
    private String specialLineId;

    // 专线名称
    private String specialLineName;

    // 派送场站
    private String distributionId;

    // 起运城市
    private String sourceCity;

    // 终点城市
    private String targetCity;

    // 价格
    private int price;

    // 剩余体积
    private int unuseVolume;

    // 剩余重量
    private int unuseWeight;

}
