package com.alsalio.freight.entity;

import java.io.Serializable;

/**
 * 费用信息: the fees of a TMS waybill detail, as the detail screen shows them.
 */
public class FinanceInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public double totalFreight;
    public double realFreight;
    public double paymentCollect;
    public double deliveryFee;
    public double insureFee;
    public double pickupFee;
    public double insurePrice;
    public double rebate;
    public double recordFee;
    public double freight;
    public double refund;
    public double reserved;
    public double collectFee;
    /** 现付, 到付, 回付, 月结 or 货款扣 */
    public String payType;
}
