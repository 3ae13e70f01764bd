package com.alsalio.odin.bridge.ttms.dto.request;

import com.alsalio.odin.bridge.common.AddressNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class TtmsOrderRequestDTO implements Serializable {
    /**
     * Boxed Integer fields here stay null when unset, unlike primitives.
     */
    private Integer deliveryTime;  // 配送时效："当日配" "隔日配" "次晨达"
    private String customerOrderNumber;  // 客户订单单号

    // 发货方
    private AddressNode consigner;  // 发货方信息填写

    // 收货方
    private List<AddressNode> consignees;   // 收货方信息填写，支持多收货方

    // 货品信息
    private CargoEntity cargo;
    /**
     * Non-static inner class: each instance needs an enclosing order, created as order.new
     * CargoEntity(), and serializing it also serializes that order.
     */
    @Data
    public class CargoEntity implements Serializable {
        private String  name;  // 货品名称
        private Integer quantity;  // 货品数量
        private Double  weight;  // 单位kg 货品重量
        private Double volume;  // 体积
        private String productModel;  // 产品型号
    }

    // 运费信息
    private FreightEntity freightIn;
    @Data
    public class FreightEntity implements Serializable {
        private Integer payType;  // 运费支付方式
        private Integer amount;  // 运费金额
    }

    /**
     * Uses the same FreightEntity type as freightIn, so both carry a payType and an amount.
     */
    private FreightEntity freightOut;

    // 货款信息
    private Integer paymentCollect;  // 货款代收金额

    // 回单信息
    private Integer needReceipt;  // 是否需要回单
    private Integer receiptCount;  // 回单数量

    private String note;  // 备注

}
