/*
 * Holds what a driver submits to publish a special line: how orders are received, which cargo
 * kinds are accepted, the route addresses, departure and transport times, pickup and delivery
 * ranges, price lists, unit prices and deposit settings. Money fields are in fen, as the field
 * comments state.
 */
package com.alsalio.odin.bridge.dedicated.dto.request;

import com.alsalio.odin.bridge.common.AddressNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SpecialLinePublishRequestDTO implements Serializable {

    /**
     * Serialization version kept fixed so serialized forms stay compatible; altering it rejects
     * older streams.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 司机Id
     */
    private String driverUid;
    /**
     * 接单类型：1 抢单；2 派单；3 接单；
     */
    private int receiveType;
    /**
     * 接收普通重货
     */
    private int acceptHeavyCargo;
    /**
     * 接收普通大件
     */
    private int acceptBulkyCargo;
    /**
     * 接收普通重大货
     */
    private int acceptHeavyBulkyCargo;
    /**
     * 地址信息
     */
    private List<AddressNode> addressList;
    /**
     * 发车时间
     */
    private int departureTime;
    /**
     * 揽件价格（分）
     */
    private int takePrice;
    /**
     * 送件价格（分）
     */
    private int givePrice;
    /**
     * 揽件距离（米）
     */
    private int takeRange;
    /**
     * 送件距离（米）
     */
    private int giveRange;
    /**
     * 运输时间（分钟）
     */
    private int transportTime;
    /**
     * 重货大件报价信息
     */
    private List<String> priceListForHeavyBulky;
    /**
     * 体积报价信息
     */
    private List<String> volumePriceList;
    /**
     * 重量报价信息（重泡货)
     */
    private List<String> weightPriceList;
    /**
     * 金额单价（分）（默认发普通货）
     */
    private int amountUnitPrice;
    /**
     * 不可用体积（方）
     */
    private int unuseVolume;
    /**
     * 司机服务费（分）
     */
    private int driverPrice;
    /**
     * 是否需要定金
     */
    private boolean needPrepay;
    /**
     * 定金（分）
     */
    private int prepayAmount;

}
