/*
 * Serializable city configuration record whose accessors, equals, hashCode and toString are
 * generated by Lombok's @Data.
 */
package com.alsalio.odin.bridge.appconfig.dto.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class CityInfoEntity implements Serializable {

    private String province;
    private int cityCode;
    private String cityName;
    private boolean active;
    private int created;
    private int updated;
    /**
     * Null until set, since no default list is assigned.
     */
    private List<Integer> carModeList;
    private int weight;
}
