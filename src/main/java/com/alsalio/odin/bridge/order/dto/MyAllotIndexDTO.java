/*
 * Serializable summary of one load plan: route cities, contact, order count, fee, status and
 * integer times, plus its order details; Lombok generates accessors, equals, hashCode and
 * toString.
 */
package com.alsalio.odin.bridge.order.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here, so Java derives one from the class shape.
 */
@Data
public class MyAllotIndexDTO implements Serializable{

    /** 配载单ID **/
    private int allotId;
    /** 批次号 **/
    private String batchNumber;
    /** 出发城市 **/
    private String sourceCity;
    /** 到达城市 **/
    private String targetCity;
    /** 姓名 **/
    private String name;
    /** 电话 **/
    private String phone;
    /** 订单数量 **/
    private int orderCount;
    /** 配载费用**/
    private int freightFee;
    /** 配载单状态 **/
    private int  status;
    /** 出发时间 **/
    private int departTime;
    /** 到达时间 **/
    private int arrivalTime;

    private int created;

    private List<MyOrderDetailDTO> orders;

}
