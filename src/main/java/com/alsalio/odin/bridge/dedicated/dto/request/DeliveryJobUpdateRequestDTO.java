package com.alsalio.odin.bridge.dedicated.dto.request;

import com.alsalio.odin.bridge.common.AddressNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class DeliveryJobUpdateRequestDTO implements Serializable {

    /**
     * Fixed serialization version; changing it makes already serialized instances unreadable by
     * this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 运输单号
     */
    private String deliveryJobId;

    /**
     * 专线id
     */
    private String specialLineId;

    /**
     * 收款方式
     */
    private int receiveType;

    /**
     * 重货
     */
    private int acceptHeavyCargo;

    /**
     * 抛货
     */
    private int acceptBulkyCargo;

    /**
     * 重抛货
     */
    private int acceptHeavyBulkyCargo;

    /**
     * 地址列表
     */
    private List<AddressNode> addressList;

    /**
     * 指定司机ID
     */
    private String driverUid;

    /**
     * 指定物管Uid
     */
    private String targetUser;

    /**
     * 发车时间
     */
    private int departureTime;

    /**
     * 揽货价
     */
    private int takePrice;

    /**
     * 送货价
     */
    private int givePrice;

    /**
     * 揽货范围
     */
    private int takeRange;

    /**
     * 免费送货范围
     */
    private int giveRange;

    /**
     * 运输时效
     */
    private int transportTime;

    /**
     * 【按件数计费】 重抛货价格列表
     */
    private List<String> priceListForHeavyBulky;

    /**
     * 【按体积计费】 体积 - 价格 的 列表
     */
    private List<String> volumePriceList;

    /**
     * 重量 - 价格 的 列表
     */
    private List<String> weightPriceList;

    /**
     * 【按件数计费】 客户单价 (元 / 件)
     */
    private int amountUnitPrice;

    /**
     * 【按体积计费】 允许空余方数
     */
    private int unuseVolume;

    /**
     * 【按体积计费】 线路补贴单价(元 / 方)
     */
    private int driverPrice;

    /**
     * 【按体积计费】 是否上缴押金
     */
    private boolean needPrepay;

    /**
     * 【按体积计费】 上缴押金的金额
     */
    private int prepayAmount;
}
