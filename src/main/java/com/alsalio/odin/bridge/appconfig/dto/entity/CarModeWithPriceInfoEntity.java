/*
 * Serializable car-model record holding the model name, the licence flag, the city code, two start
 * prices, and nested entities for sub-models and icons. Lombok @Data generates accessors, equals
 * and hashCode over every field, and because no field is final it also gives a no-arg constructor.
 */
package com.alsalio.odin.bridge.appconfig.dto.entity;

import lombok.Data;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * 车型及价格 DTO
 */
@Data
@ToString
public class CarModeWithPriceInfoEntity implements Serializable {
    private int carMode;//车型
    private String carName;// 车型名
    private int useOpLicense;//运营证件
    private List<CarDetailInfoEntity> carDetailList; //车型相关信息
    private int sideDoor;
    private String carDetailDes;
    private CarIconInfoEntity carIconInfo;
    private int cityCode;//城市代码
    private double startPrice; //起步价

    private double startPriceForUnload;

    /**
     * Every nested class is static, so each can be created and serialized without an outer
     * instance.
     */
    @Data
    @ToString
    public static class CarDetailInfoEntity implements Serializable {
        private int carDetailMode;//车型细分
        private String carDetailName;//车型细分名称
        private int maxWeight;
        private int maxVolume;
    }

    @Data
    @ToString
    public static class OverRangePriceEntity implements Serializable {
        private int milRange; //起步公里
        private double milPrice;//超过起步公里单价
    }

    /**
     * Pairs an unload-count range with its per-range price, just as OverRangePriceEntity pairs a
     * start distance with its per-unit price.
     */
    @Data
    @ToString
    public static class OverRangePriceForUnloadEntity implements Serializable {
        private int unloadCountRange; //卸货区间
        private double unloadPrice; //区间单价
    }


    @Data
    @ToString
    public static class CarIconInfoEntity implements Serializable {
        private String normalUrl;//图标
        private String selectUrl;//图标
        private String bigUrl;//车型大图
    }
}
