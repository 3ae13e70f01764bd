package com.alsalio.odin.bridge.order.dto.request;

import com.alsalio.odin.bridge.common.AddressNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/** 发布订单dto */
@Data
public class OrderPublishRequestDTO implements Serializable {

    /**
     * Fixed version id for Java serialization: streams written with the same id can still be read
     * after compatible field changes, while changing it makes readers of older data fail with
     * InvalidClassException. The fields are primitives, so any value never set arrives as 0 or
     * false and cannot be told apart from an explicit zero price, city code or "not needed" flag.
     */
    private static final long serialVersionUID = 1L;

    /** 地址list */
    private List<AddressNode> addressList;
    /** 是否需要侧门，false-不需要 true-需要 */
    private boolean lateralDoor;
    /** 订单价格 */
    private int price;
    /** 小费 */
    private int tip;
    /** 自定义金额(司机端需要) **/
    private int customPrice;
    /** 车型 */
    private int carMode;
    /** 支付方式 */
    private int payType;
    /** 支付方式, 1:在线支付, 2:线下付 */
    private int payMode;
    /** 是否跨城 */
    private boolean longDistance;
    /** 指定专线id */
    private String specialLineId;
    /** 是否需要送货上门, false-不需要 true-需要 */
    private boolean needTakeCargo;
    /** 是否需要上楼装卸，false-不需要 true-需要 */
    private boolean needGiveCargo;
    /** 证件类型 */
    private int certificateType;
    /** 是否需要回单 false-不需要 true-需要 */
    private boolean needReceipt;
    /** 同城货运运输类型 */
    private int transportType;
    /** 多少板 */
    private int quantity;
    /** 重量 */
    private double weight;
    /** 体积 */
    private double volume;
    /** 计价方式 计价方式(1:按照重量,2:按照体积) */
    private int calculatePriceType;
    /** 装卸要求 */
    private String remark;
    /** 货物 */
    private String cargoName;
    /** 代收货款 */
    private int collectMoney;
    /** 代收运费 */
    private int collectTransportPrice;
    /** 城市代码 */
    private int cityCode;
    /** 城市名称 */
    private String cityName;
    /** 送货时间 */
    private int deliveryTime;
    /** 送货时间类型(0-尽快 1-稍后) */
    private int deliveryTimeType;
    /** 限定抢单人（以 , 分隔） */
    private String chooseDriverGroupList;
    /** 接单人 */
    private String chooseDriverList;
    /** 优惠券 **/
    private List<String> couponIdList;
    /** 赔偿金额 **/
    private int insuranceCoverage;
    /** 保险图片 **/
    private String insuranceImage;
    /** 保费 */
    private int insurancePremium;
    /** 语音文件地址 */
    private String voiceFileURI;
    /** 语音解析后的备注文本 */
    private String voiceNoteURI;

    /** 运费临时价 */
    private String pricePublicKey;
    /** 关联运单类型(1-小票零担 2-零担 3-同城) */
    private int relatedOrderType;
    /** 关联运单id */
    private String relatedOrderId;
    /** 支付方式 */
    private int payId;
    /** 活动类型 */
    private String activityType;
    /** 仓库编号 **/
    private String warehouseNumber;
}
