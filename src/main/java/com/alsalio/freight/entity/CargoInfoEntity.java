package com.alsalio.freight.entity;

import java.io.Serializable;

/**
 * 货物信息: the cargo part of a TMS waybill detail, as the detail screen shows it.
 */
public class CargoInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String cargoName;
    public int piecesNumber;
    public double weight;
    public double volume;
    /** 包装 */
    public String packageName;
    public int receiptNumber;
    public double unitPrice;
    /** 计价单位: 件, 方, 公斤 */
    public String unitAttribute;
    /** 自提 or 送货 */
    public String deliverType;
    /** 等通知放货: 0 否, 1 是, 2 已放货 */
    public int isNotice;
}
