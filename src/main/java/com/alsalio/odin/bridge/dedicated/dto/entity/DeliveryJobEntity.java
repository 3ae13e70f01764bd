/*
 * Serializable data holder for one delivery job on a special line: pricing, cargo acceptance
 * flags, route endpoints, volume figures, timing and the attached driver. Lombok @Data generates
 * the accessors, equals, hashCode and toString, so the class holds no logic of its own. The nested
 * DriverModel carries the driver's details and is written along with the job when it is
 * serialized.
 */
package com.alsalio.odin.bridge.dedicated.dto.entity;

import com.alsalio.odin.bridge.common.AddressNode;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DeliveryJobEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int price; // 总支付价格
    
    private int state; // 任务状态
    

    private String specialLineId; // 专线id

    private String deliveryJobId; // 任务ID

    private int receiveType; // 接单类型

    private int acceptHeavyCargo; // 是否能承接重货

    private int acceptBulkyCargo; // 是否能承接抛货

    private int acceptHeavyBulkyCargo; // 是否能承接重抛货

    private String name; // 专线名字

    private AddressNode sourceAddress; // 出发地址
    
    private AddressNode targetAddress; // 目的地址

    private String sourceUid; // 出发地址UID

    private String targetUid; // 目的地址UID

    private int unuseVolume; // 剩余空间

    private int usedVolume; // 已用空间

    private int totalVolume; // 总空间

    private int transportTime; // 运输时间

    private int departureTime; // 发车时间

    private int expireTime; // 过期时间

    private List<Integer> priceListForHeavyBulky; // 重抛货价格表

    private List<Integer> volumePriceList;

    private List<Integer> weightPriceList;

    private int amountUnitPrice; // 件数单价

    private int takePrice; // 取货补贴

    private int givePrice; // 送货补贴

    private int takeRange; // 提货补贴范围

    private int giveRange; // 送货补贴范围

    private boolean needPrepay; // 是否需要预存

    private int prepayAmount; // 预存充值金额

    private int receivedOrderTotal; // 累计接单次数

    /**
     * 挂靠车辆司机
     */
    private DriverModel driver;
    
    /**
     * 专线车辆司机
     */
    @Data
    public static class DriverModel implements Serializable {

        /**
         * Serializing a job also writes this nested object, so DriverModel must stay Serializable
         * or serializing a job with a driver set fails.
         */
        private static final long serialVersionUID = 1L;

        private String uid;

        private String carNumber; // 车牌号

        private float score; // 评分

        private String username; // 司机姓名

        private String phone; // 司机手机号

        private String avatar; // 司机头像

        private int carMode; // 车型

        private int carModeExtend; // 车型扩展
    }

}
