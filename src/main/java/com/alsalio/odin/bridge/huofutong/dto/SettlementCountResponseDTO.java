/*
 * Holds the aggregate amounts returned by HuofutongService.getSettlementCount as doubles; nothing
 * here makes collected plus uncollected equal total.
 */
package com.alsalio.odin.bridge.huofutong.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class SettlementCountResponseDTO implements Serializable {

    /**
     * 合计
     */
    private double total;
    /**
     * 已代付
     */
    private double collected;
    /**
     * 未代付
     */
    private double uncollected;
    /**
     * 返款
     */
    private double setbacks;

}
