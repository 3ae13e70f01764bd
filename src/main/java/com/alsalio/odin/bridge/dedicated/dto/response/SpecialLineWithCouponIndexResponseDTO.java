/*
 * Carries the data for one special freight line in a response: its identifiers, the price public
 * key, an optional coupon, route cities and positions, the vehicle's shop and contact details, and
 * the pricing, discount and service-fee settings. The class has no logic of its own. Lombok
 * generates the accessors and value methods, and Java serialization can copy instances as they
 * are. Callers fill in the fields and pass the object on whole.
 */
package com.alsalio.odin.bridge.dedicated.dto.response;

import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SpecialLineWithCouponIndexResponseDTO implements Serializable {

    /**
     * Fixing the version at 1 lets Java serialization treat streams written before and after field
     * additions as the same class. Changing a field's type can still fail on read. Serializing an
     * instance also requires any non-null coupon, shop address or position object to be
     * serializable itself, or writing throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 价格管理公钥—唯一的加密公钥源
     */
    private String pricePublicKey;
    /**
     * 开通专线id，专线加密信息
     */
    private String specialLineId;
    /**
     * 专线描述id，专线非加密信息
     */
    private String specialLineUid;
    /**
     * （如果跟卡券同时使用，可获得deliveryJobId）
     */
    private String deliveryJobId;
    /**
     * 优惠券信息
     */
    private CouponEntity coupon;
    /**
     * 市内件起始城市描述
     */
    private String sourceCityName;
    /**
     * 市内件目的城市描述
     */
    private String targetCityName;
    /**
     * 市内件起始城市编码
     */
    private int sourceCityCode;
    /**
     * 市内件目的城市编码
     */
    private int targetCityCode;
    /**
     * 车辆关联网点信息
     */
    private AddressNode shopAddress;
    /**
     * 发货位置
     */
    private GEOPosition sourcePosition;
    /**
     * 到货位置
     */
    private GEOPosition targetPosition;
    /**
     * 车辆名称
     */
    private String name;
    /**
     * 车辆联系人姓名
     */
    private String userName;
    /**
     * 车辆联系人头像url
     */
    private String avatar;
    /**
     * 车辆关联网点图标
     */
    private String shopIcon;
    /**
     * 车辆联系人电话
     */
    private String phone;
    /**
     * 车辆联系人电话
     */
    private String phone2;
    /**
     * 评分
     */
    private double score;
    /**
     * 基础运价
     */
    private int price;
    /**
     * 在途时间
     */
    private int transportTime;
    /**
     * 发车时间s
     */
    private int departureTime;
    /**
     * 大件首件费用
     */
    private int takePrice;
    /**
     * 大件续件费用
     */
    private int givePrice;
    /**
     * 针对大件的阶梯运价列表，最后一个元素表示大于前面的最大长度后续件的单价
     */
    private List<Integer> priceListForHeavyBulky;
    /**
     * 零担体积阶梯运价列表，最后一个元素表示大于前面的最大体积范围的单价（例如：(0, 2][2, 4][4, +无穷)即[2,22, 300]中的300单位元/方就是大于4方的单价）
     */
    private List<Integer> volumePriceList;
    /**
     * 零担重量阶梯运价列表，最后一个元素表示大于前面的最大重量范围的单价（例如：(0, 2][2, 4][4, +无穷)即[2,22, 300]中的300单位分/千克就是大于4千克的单价）
     */
    private List<Integer> weightPriceList;
    /**
     * 零担金额单价(单位元/百分之一)
     */
    private int amountUnitPrice;
    /**
     * 发货是否需要预付（如果需要预付，将需要平台内支付，不可使用发货地支付）
     */
    private boolean needPrepay;
    /**
     * 百元返现 （专线运单完成后发货人可以获得的返现金额）
     */
    private int cashBackAmount;
    /**
     * 运单数 （专线平台内已完成运单总数）
     */
    private int completedOrderTotal;
    /**
     * 是否支持信用付(不支持平台内支付就是false)
     */
    private boolean supportCreditTerm;
    /**
     * 是否显示热门标签 true/false不显示
     */
    private boolean popular;
    /**
     * 角标 0,1,2,3 对应 不显示、快、准、稳
     */
    private int superscript;
    /**
     * 发货方补贴金额
     */
    private int takeCargoDiscount;
    /**
     * 收货方补贴金额
     */
    private int giveCargoDiscount;
    /**
     * 发货方补贴金额说明
     */
    private String takeCargoDiscountDesc;
    /**
     * 收货方补贴金额说明
     */
    private String giveCargoDiscountDesc;
    /**
     * 专线支持的取货服务可选项0，1，2
     * 含义：
     * 0|取货不需要在线支付，运单完成之后在车辆端上支付
     * 1|取货需要在线支付，运单创建之后支付
     * 2|取货需要在线支付，运单完成之后支付
     */
    private int relation;
    /**
     * 收货地收款服务费率，也就是百分之x
     */
    private double collectServiceRate;
    /**
     * 最小收款服务费，单位为分
     */
    private int minCollectServiceTip;
    /**
     * 最大收款服务费，单位为分
     */
    private int maxCollectServiceTip;
    /**
     * 是否支持宝付支付，点始终显示给货主，如果货主选择，则需要同时在车辆端的专线设置里选择，双方都选择是才行，这一点车辆端建议在列表页加提示,
     * True|除了平台支付外也支持宝付支付，
     * False|不支持
     */
    private boolean supportBaofu;

}
