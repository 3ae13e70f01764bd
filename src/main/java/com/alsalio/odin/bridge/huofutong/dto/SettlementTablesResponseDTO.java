/*
 * Describes one row of the page returned by HuofutongService.getSettlementTables, pairing a table
 * number and payer identity with its amounts and status code.
 */
package com.alsalio.odin.bridge.huofutong.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class SettlementTablesResponseDTO implements Serializable {

    /**
     * 代付单号
     */
    private String tableNumber;
    /**
     * 收件人/客户
     */
    private String payerName;
    /**
     * 收件人/客户的uid
     */
    private String payerUid;
    /**
     * 代付单日期
     */
    private int date;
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
     * 代付状态
     */
    private int status;
    /**
     * 返款
     */
    private double setbacks;
}
