package com.alsalio.odin.bridge.order.dto;

import com.alsalio.odin.bridge.common.AddressNode;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单详情 DTO (长途/专线订单)
 */
@Data
public class MyOrderDetailDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 订单ID */
    private String orderId;
    /** 订单号 */
    private String orderNumber;
    /** 母单号 */
    private String parentOrderNumber;
    /** 仓库单号 */
    private String warehouseNumber;
    /** 运单号 */
    private String waybillNumber;
    /** 订单状态 */
    private int status;
    private int orderSubstate;
    private boolean finished;
    private boolean cancelable;
    private boolean readed;
    private boolean contacted;
    /** 创建时间 */
    private int created;
    /** 发布时间 */
    private int publishTime;
    /** 接单时间 */
    private int receiveTime;
    /** 发车时间 */
    private int departTime;
    /** 用车时间 */
    private int deliveryTime;
    /** 剩余回复时间 */
    private int timeToReply;
    /** 车型 */
    private int carMode;
    /** 货物名称 */
    private String cargoName;
    private double weight;
    private double volume;
    /** 件数 */
    private int quantity;
    private List<CargoModel> cargoList;
    /** 备注 */
    private String remark;
    /** 价格(分) */
    private int price;
    private int tip;
    private int couponPrice;
    private int payType;
    private int payMode;
    private int calculatePriceType;
    /** 代收类型 */
    private int collectType;
    /** 代收货款 */
    private int collectMoney;
    /** 代收运费 */
    private int collectTransportPrice;
    private int returnOnCash;
    private int returnOnDebt;
    /** 实付 */
    private MoneyModel money;
    private boolean needTakeCargo;
    private boolean needGiveCargo;
    private boolean needReceipt;
    private List<String> receiptImages;
    private int takePrice;
    private int givePrice;
    private int takeCargoDiscount;
    private int giveCargoDiscount;
    private int transportPrice;
    /** 发货人头像 */
    private String publishIcon;
    private List<AddressNode> addressList;
    private List<AddressNode> currentAddress;
    private AddressNode publishSourceAddress;
    private AddressNode publishTargetAddress;
    private List<ProgressModel> progressList;
    /** 配载单ID */
    private String allotId;
    private int tmsDriverId;
    private String chooseDriverid;
    private int locationType;
    private String operatorId;
    private int operate;
    private int longDistanceOperate;
    private int operateWithMap;
    /** 承运人 */
    private String carrierName;
    private String carrierPhone;
    private String carrierCarNumber;
    private String carrierTrailerNo;
    /** 是否专线订单 */
    private boolean specialLine;
    private String specialLineUid;
    private String specialLineName;
    private String specialLineTitle;
    private String specialLineAddr;
    private AddressNode specialLineStartAddress;

    /** 货物信息 */
    @Data
    public static class CargoModel implements Serializable {
        private static final long serialVersionUID = 1L;
        private String cargoName;
        private double weight;
        private double volume;
        private int quantity;
    }

    /** 订单进度的一步 */
    @Data
    public static class ProgressModel implements Serializable {
        private static final long serialVersionUID = 1L;
        private String orderId;
        private String parentOrderId;
        private int status;
        private String event;
        private String notes;
        private boolean hasDetail;
        private boolean active;
        private int created;
    }

    /** 金额 */
    @Data
    public static class MoneyModel implements Serializable {
        private static final long serialVersionUID = 1L;
        /** 实付金额 */
        private int actualPrice;
    }
}
