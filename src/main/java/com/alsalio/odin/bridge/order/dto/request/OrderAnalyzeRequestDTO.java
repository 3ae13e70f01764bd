/*
 * Bundles an order's analysis inputs (parent order, binding type, stop count and addresses,
 * delivery time, transport, vehicle and pricing modes, cargo amounts and option flags) into one
 * serializable bean.
 */
package com.alsalio.odin.bridge.order.dto.request;

import com.alsalio.odin.bridge.common.AddressNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates the accessors, so the boolean isChooseDriver gets isChooseDriver() and
 * setChooseDriver(). Primitive fields that are never set read as 0 or false.
 */
@Data
public class OrderAnalyzeRequestDTO implements Serializable {

    /**
     * Keeping this fixed lets serialized instances still be read after recompiling.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 父单号
     */
    private String parentOrderId;
    /**
     * 绑单类型
     */
    private int orderBindType;
    /**
     * 卸货点总数
     */
    private int unloadPointTotal;
    /**
     * 地址信息
     */
    private List<AddressNode> addressList;
    /**
     * 期望送达时间
     */
    private int deliveryTime;
    /**
     * 运输类型
     */
    private int transportType;
    /**
     * 用车类型
     */
    private int carMode;
    /**
     * 计价方式
     */
    private int calculatePriceType;
    /**
     * 件数
     */
    private int quantity;
    /**
     * 重量
     */
    private double weight;
    /**
     * 体积
     */
    private double volume;
    private boolean needTakeCargo;
    private boolean needGiveCargo;
    /**
     * 活动类型
     */
    private String activityType;
    /**
     * 是否选择司机
     */
    private boolean isChooseDriver;

}
