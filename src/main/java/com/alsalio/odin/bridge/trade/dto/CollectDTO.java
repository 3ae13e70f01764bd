/*
 * Serializable Lombok holder pairing an integer amount with a double rate for two services.
 */
package com.alsalio.odin.bridge.trade.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class CollectDTO implements Serializable{
    private int collectServiceAmt;
    private double collectServiceRate;
    private int baofuServiceAmt;
    private double baofuServiceRate;

}
