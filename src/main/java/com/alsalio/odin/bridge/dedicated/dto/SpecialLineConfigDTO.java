/*
 * Serializable data holder for contact, pricing and money-collection settings, with getters,
 * setters, equals, hashCode and toString generated by Lombok @Data.
 */
package com.alsalio.odin.bridge.dedicated.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class SpecialLineConfigDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contactName;

    private String phoneNumber1;

    private String phoneNumber2;

    private int takePrice;

    private int givePrice;

    private int takeRange;

    private int giveRange;

    private int calculatePriceType;

    /**
     * Starts as true on every new instance, and Lombok names this field's accessors
     * isCollectMoney() and setCollectMoney().
     */
    private boolean isCollectMoney = true;

    private int collectMoneyMaxValue;

    private boolean supportCreditTerm;

    private double collectServiceRate;

    private int minCollectServiceTip;

    private int maxCollectServiceTip;

}
