/*
 * Serializable holder of int counts, amounts and points plus a list of string maps; Lombok's @Data
 * generates accessors and equality.
 */
package com.alsalio.odin.bridge.utils.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class DriverWelcomeDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private int totalCompleteOrder;
    private int todayCompleteOrder;
    private int totalIncomeAmount;
    private int todayIncomeAmount;
    private int lastestPointsValue;
    private int currentPointsValue;
    private List<Map<String, String>> incomeTopList;
}
