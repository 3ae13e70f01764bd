/*
 * Serializable bank reference data holding a code, name and logo, with Lombok @Data supplying
 * getters, setters, equals, hashCode and toString.
 */
package com.alsalio.odin.bridge.trade.dto.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 银行信息实体
 */
@Data
public class BankEntity implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * 银行编码
     */
    private String bankCode;
    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 银行logo
     */
    private String bankLogo;

}
