/*
 * Holds one dedicated-line listing as a plain, serializable bag of fields: route cities by name
 * and code, shop and end positions, contact details, rating, fees, per-volume, per-weight and
 * heavy-bulky price lists, discounts with their texts, and several flags. No logic lives here,
 * since Lombok supplies every accessor, so callers fill and read fields directly.
 */
package com.alsalio.odin.bridge.dedicated.dto;

import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates getters, setters, toString, and equals and hashCode over every field, so two
 * instances are equal only when all fields match, with lists compared by content. Because fields
 * stay mutable, changing one after using the object as a hash key changes its hash code.
 */
@Data
public class SpecialLineIndexDTO implements Serializable {

    /**
     * Java serialization checks this fixed id, so streams written before a field change still
     * load, with any missing fields left at their defaults; AddressNode and GEOPosition values,
     * when set, must themselves be serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 价格公开密钥
     */
    private String pricePublicKey;

    /**
     * 专线id
     */
    private String specialLineId;

    /**
     * 专线uid
     */
    private String specialLineUid;

    /**
     * 递物任务ID
     */
    private String deliveryJobId;
    /**
     * 代收金额
     */
    private int collectMoney;

    /**
     * 发货城市
     */
    private String sourceCityName;

    /**
     * 收货城市
     */
    private String targetCityName;

    /**
     * 发货城市
     */
    private int sourceCityCode;

    /**
     * 收货城市
     */
    private int targetCityCode;

    /**
     * 门店信息
     */
    private AddressNode shopAddress;
    /**
     * 发货地址
     */
    private GEOPosition sourcePosition;
    /**
     * 收货地址
     */
    private GEOPosition targetPosition;

    /**
     * 车队名称
     */
    private String name;
    /**
     * 负责人姓名
     */
    private String userName;
    /**
     * 头像
     */
    private String avatar;
    /**
     * Unlike its neighbours, this field has no comment; like the other String fields it defaults
     * to null until set.
     */
    private String shopIcon;
    /**
     * 负责人电话
     */
    private String phone;
    /**
     * 第二个电话
     */
    private String phone2;
    /**
     * 评分
     */
    private double score;
    /**
     * 费用
     */
    private int price;
    /**
     * 运输时间
     */
    private int transportTime;
    /**
     * 发车时间
     */
    private int departureTime;
    /**
     * 接货费
     */
    private int takePrice;
    /**
     * 送货费
     */
    private int givePrice;

    /**
     * 大件和重货价格
     */
    private List<Integer> priceListForHeavyBulky;


    /**
     * 体积计费集合
     */
    private List<Integer> volumePriceList;

    /**
     * 重量计费集合
     */
    private List<Integer> weightPriceList;

    /**
     * 大票单价
     */
    private int amountUnitPrice;

    /**
     * 是否预收款
     */
    private boolean needPrepay;

    /**
     * 返点金额
     */
    private int cashBackAmount;

    /**
     * 累计完成订单数
     */
    private int completedOrderTotal;

    /**
     * 是否支持资金垫付
     */
    private boolean supportCreditTerm;

    /**
     * 是否热门专线
     */
    private boolean popular;

    /**
     * 角标
     */
    private int superscript;

    /**
     * 接货优惠
     */
    private int takeCargoDiscount;

    /**
     * 送货优惠
     */
    private int giveCargoDiscount;

    /**
     * 接货优惠文案
     */
    private String takeCargoDiscountDesc;

    /**
     * 送货优惠文案
     */
    private String giveCargoDiscountDesc;

    /**
     * 合作关系
     */
    private int relation;

    /**
     * 代收服务费率
     */
    private double collectServiceRate;

    /**
     * 专线设置代收服务费最小值
     */
    private int minCollectServiceTip;

    /**
     * 专线设置代收服务费最大值
     */
    private int maxCollectServiceTip;

    /**
     * 是否支持宝付
     */
    private boolean supportBaofu;
}
