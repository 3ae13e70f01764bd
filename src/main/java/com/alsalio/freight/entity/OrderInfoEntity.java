package com.alsalio.freight.entity;

import java.io.Serializable;

/**
 * 运单信息: the order part of a TMS waybill detail, as the detail screen shows it.
 */
public class OrderInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String orderNumber;
    public int orderState;
    public int orderId;
    /** 货号 */
    public String cargoNumbere;
    public Long created;
    /** 创建时间, "yyyy-MM-dd HH:mm" */
    public String time;

    public String startPoint;
    public String endPoint;
    public String middlePoint;

    public String startName;
    public String startPhone;
    public String startAddress;
    public String endName;
    public String endPhone;
    public String endAddress;

    public String note;
    /** 制单人 */
    public String orderMaker;
    public String saleName;
}
