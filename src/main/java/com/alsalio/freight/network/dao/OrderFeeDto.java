package com.alsalio.freight.network.dao;

/**
 * Fee part of OrderDetail; primitive fields read as 0 when the reply omits them.
 */
public class OrderFeeDto {
    public int cid;
    public int oid;
    public Integer id;
    public int orderId;
    public double actualFreight;      //代收运费(user 调用订单详情)
    public double freight;            //原运费(user 调用订单详情, 同时被ekt所用)
    public int paymentType;           //代收货款方式：1:到付,2:欠款,3:回付,4:签单返款,5:月结无需返款 6:客户应收转代收 （tms所用）
    public int deliveryType;            //送货方式 0-提送货;1-送货;2-自提
    public double totalFreight;       //合同运费(tms 调用订单详情)
    public double freightPay;         //运费支付方式(0：现付（默认），1：到付， 2：回付，3：签单返款）(ekt所用)
    public double pickupFee;          //提货费(ekt 调用订单详情)
    public double deliveryFee;        //运输费(ekt 调用订单详情)
    public double reserveTransitFee;  //中转费(ekt 调用订单详情)
    public double insureFee;          //保价费(ekt 调用订单详情)
    public double insurePrice;        //保价总值(ekt 调用订单详情)
    public double recordFee;          //代收货款回单费(ekt 调用订单详情)
    public double collectFee;         //代收货款(ekt 调用订单详情)
    public double rebate;             //回扣比例(ekt 调用订单详情)
    public double refund;             //代收货款返款金额(ekt 调用订单详情)
    public double paidFee;            //已付费用(ekt 调用订单详情)
    public double paidMonthly;        //月付金额(ekt 调用订单详情)
    /**
     * Meant as monthly settled returns, while NKTMSOrderListDTO calls the same field already
     * returned fees.
     */
    public double paidReceive;        //月结回款(ekt 调用订单详情)
    public double paymentCollect;     //代收货款付款金额(ekt 调用订单详情)
    public String paymentTypeName;
    public String deliveryTypeName;
    public double backPay;            //代收货款返款金额
    public String comments;




}
