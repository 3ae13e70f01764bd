/*
 * Serializable result of parsing an order: a long-distance flag, a list of nested price entries,
 * integer amounts and descriptions for two cargo-discount items, an order state and a message;
 * Lombok's @Data generates accessors, equals, hashCode and toString for both classes.
 */
package com.alsalio.odin.bridge.order.dto.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
* @Description 订单解析对象
*/
@Data
public class OrderAnalyzeResponseDTO implements Serializable {

    /**
     * Fixing the serial version keeps the serialized form readable after field changes that would
     * alter a computed default.
     */
    private static final long serialVersionUID = 1L;
    /** 是否长途 */
    private boolean longDistance;
    /** 价格列表 */
    private List<PriceEntity> priceList;
    /** 标库 */
    private int specialLineAmount;
    /** 黄页 */
    private int yellowPagesAmount;
    /** 上楼金额 */
    private int takeCargoDiscount;
    /** 送货上楼 */
    private int giveCargoDiscount;
    /** 上楼描述 */
    private String takeCargoDiscountDesc;
    /** 送货上楼描述 */
    private String giveCargoDiscountDesc;
    /** 订单状态 */
    private int state;
    /** 消息 */
    private String message;



    /**
     * Static, so price entries are created and serialized without an enclosing response instance.
     */
    @Data
    public static class PriceEntity implements Serializable {
        private static final long serialVersionUID = 1L;
        /** 价格表key */
        private String pricePublicKey;
        /** 支付类型 */
        private int payType;
        /** 发布方式 */
        private int publishMode;
        /** 续重 */
        private int priceAdditional;
        /** 首重费 */
        private int priceBasic;
        /** 累计 */
        private int priceTotal;
        /** 折扣数量 */
        private int discount;

    }
}
