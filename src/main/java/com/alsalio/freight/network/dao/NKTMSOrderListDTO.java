package com.alsalio.freight.network.dao;

import java.io.Serializable;

/**
 * Order row shared by the list, search and collection queries, parsed from data.items.
 */
public class NKTMSOrderListDTO implements Serializable {
    /**
     * 编号
     */
    public int id;

    /**
     * 客户ID
     */
    public int cid;

    /**
     * 公司ID
     */
    public int oid;

    /**
     * 客户类型 0:包含公司员工类型 1:散户 2.公司
     */

    public int clientType= 2;

    /**
     * 0:正常
     * 1:重发订单
     * 2:退件
     * 3:中转件交货
     * 4:收货
     */
    public int status;
    /**
     * 订单编号（用于对外）
     */
    public String number;
    /**
     * 发货人ID
     */
    public int consignerId;
    /**
     * 发货人姓名
     */
    public String consignerName;
    /**
     * 发货人电话
     */
    public String consignerPhone;
    /**
     * 发货人地址（街道地址或者小区）
     */
    public String consignerAddress;
    /**
     * 收货人ID
     */
    public int consigneeId;
    /**
     * 收货人姓名
     */
    public String consigneeName;
    /**
     * 收货人电话
     */
    public String consigneePhone;
    /**
     * 收货人地址（街道地址或者小区）
     */
    public String consigneeAddress;
    /**
     * 回单数量
     */
    public Integer receiptNumber;
    /**
     * 业务员编号
     */
    public int salesmanId;
    /**
     * 业务员
     */
    public String salesmanName;
    /**
     * 货件总数量
     */
    public String quantity;
    /**
     * 总体积( m3)
     */
    public String volume;
    /**
     * 总重量( kg)
     */
    public String weight;
    /**
     * 运费( 元)
     */
    public Double actualFreight;      //代收运费(user 调用订单详情)
    /**
     * Money fields are boxed, so a missing value stays null instead of 0.
     */
    public Double freight;            //原运费(user 调用订单详情, 同时被ekt所用)
    public Double freightPay;         //运费支付方式(0：现付（默认），1：到付， 2：回付，3：签单返款)(ekt所用)
    public Double pickupFee;          //提货费(ekt 调用订单详情)
    public Double deliveryFee;        //运输费(ekt 调用订单详情)
    public Double reserveTransitFee;  //中转费(ekt 调用订单详情)
    public Double insureFee;          //保价费(ekt 调用订单详情)
    public Double insurePrice;        //保价总值(ekt 调用订单详情)
    public Double recordFee;          //代收货款回单费(ekt 调用订单详情)
    public Double collectFee;         //代收货款(ekt 调用订单详情)
    public Double rebate;             //回扣比例(ekt 调用订单详情)
    public Double refund;             //代收货款返款金额(ekt 调用订单详情)
    public Double paidFee;            //已付费用(ekt 调用订单详情)
    public Double paidMonthly;        //月付金额(ekt 调用订单详情)
    public Double paidReceive;        //已回款费用(ekt 调用订单详情)
    public Double paidReceiveMonthly;        //月结回款(ekt 调用订单详情)
    public Double paymentCollect;     //代收货款付款金额(ekt 调用订单详情)
    /**
     * Plain int, so a missing value reads as 0, which is not among the listed codes.
     */
    public int paymentType;           //代收货款方式：1:到付,2:欠款,3:回付,4:签单返款,5:月结无需返款 6:客户应收转代收
    public String paymentTypeName;
    public int deliveryType;            //送货方式 0-提送货;1-送货;2-自提
    public String deliveryTypeName;
    public Double backPay;            //代收货款返款金额
    /**
     * 货物数量单位
     */
    public String unitValue;
    /**
     * 订单备注
     */
    public String comments;
    /**
     * 不允许等通知放货，默认0,  1为不允许
     */
    public Integer waitDelivery;

    /**
     * 通知放货时间（网上）
     */
    public String fundConfirmTimeApp;
    /**
     * 订单状态值
     */
    public String statusName;
    /**
     * 物品名称
     */
    public String cargoName;
    public String cargoNumber;
    /**
     * 取消标记位
     */
    public boolean canceled;
    /**
     * 创建时间
     */
    public long created;
    /**
     * 修改时间
     */
    public long updated;
    /**
     * 目的地
     */
    public String targetStation;
    /**
     * 途经地
     */
    public String routeStation;
    /**
     * 来源地
     */
    public String sourceStation;
    /**
     * 供件装包信息
     */
    public String overpack;
    /**
     * 包装后货物单价
     */
    public String unitPrice;
    /**
     * 公司别名
     */
    public String ename;
    /**
     * 来源地ID
     */
    public int sourceStationId;
    /**
     * 目的地ID
     */
    public int targetStationId;
    /**
     * 途径地ID
     */
    public Integer routeStationId;
    /**
     * 始发运转 targetstation为目的地 sourcestation为始发
     * 中转运转 targetstation为下一站 sourcestation为本部
     * 到达提货 targetstation为提货站 sourcestation为始发
     */
    public int transDirection;
    /**
     * 所属公司别
     */
    public int belongOid;
    /**
     * 下单日期
     */
    public String publishDate;

    /**
     * 总金额
     */
    public Double totalFreight;
}
