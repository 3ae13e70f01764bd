/*
 * Turns server responses for long-distance special lines into rows for the line selection list.
 * The list parser walks the responses in order, copies each one's fields into a new entity marked
 * SPLINE, and sets topText headers from the relation of the current and the previous item. The
 * second method only casts a response object to a map of lists and returns null when the cast
 * fails.
 */
package com.alsalio.normandie.entity;

import com.alsalio.android.user.util.Logger;
import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineWithCouponIndexResponseDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 长途线路选择界面数据封装类
 *
 */
public class InterCityLineEntity extends BaseInterCityLineEntity implements Serializable {
    /**
     * Takes the server's superscript value; CORNERICON_HOT and CORNERICON_JU name the values 1 and
     * 2.
     */
    public int cornerIcon;
    /*** 热门：1 剧：2  */
    public static final int CORNERICON_HOT = 1;
    public static final int CORNERICON_JU = 2;

    public String sourceCityName;
    public int sourceCityCode;
    public String targetCityName;
    public int targetCityCode;

    public double sourceLat;
    public double sourceLng;
    public double targetLat;
    public double targetLng;

    public String name;                 //用户名
    public String id;   //专线id
    public double score;                //评价分数
    public int transportTime;           //运输天数
    public int departureTime;           //发车时间
    public int takePrice;               //上门取货费
    public int givePrice;               //上门派货费
    public int amountUnitPrice;         //按件计费的单价
    public int price;                   //总价
    public String avatar;               //头像
    public String pricePublicKey;          //价格id
    /**
     * The parser places its recommendation headers where relation changes from 0 to 1.
     */
    public int relation;                //1：订阅模式  0：推广模式
    public String specialLineUid;          // 专线管理uid
    public List<Integer> volumePriceList;//货物体积

    public double collectServiceRate; //提货服务费费率
    public int minCollectServiceTip; //提货最低服务费
    public int maxCollectServiceTip; //提货最高服务费
    public String takeCargoDiscount; //上门提货折扣描述
    public boolean supportBaofu; //是否支持宝付
    public String giveCargoDiscount; //上门派货折扣描述
    public boolean supportKuaiHua;
    public boolean supportPrepay; //是否支持预付款
    /**
     * Amount in cents, as the field comment says.
     */
    public int cashBackAmount; //返现金额，单位分

    //下单
    public CouponEntity coupon;
    public String phone;
    public String phone2;
    public String userName;

    public int completedOrderTotal;  //成单量

    public String shopIcon;
    /**
     * Fully qualified because this package has its own AddressNode class.
     */
    public com.alsalio.odin.bridge.common.AddressNode shopAddress;


    /**
     * 解析转换数据
     *
     * @param list
     * @return
     */
    public static List<InterCityLineEntity> parseInterCityLineEntityList(List<Object> list, boolean nearby, String sourceCityName,
                                                                         String targetCityName) {
        // The result keeps the order and size of the input; an empty input gives an empty list.
        List<InterCityLineEntity> mInterEntityList = new ArrayList<InterCityLineEntity>();
        for (int i = 0, len = list.size(); i < len; i++) {
            // Every element must be a SpecialLineWithCouponIndexResponseDTO, otherwise the cast
            // throws ClassCastException.
            SpecialLineWithCouponIndexResponseDTO response = (SpecialLineWithCouponIndexResponseDTO) list.get(i);
            InterCityLineEntity inter = new InterCityLineEntity();
            inter.soureType = SPLINE;
            inter.id = response.getSpecialLineId();
            inter.cornerIcon = response.getSuperscript();

            inter.specialLineUid = response.getSpecialLineUid();
            inter.sourceCityName = response.getSourceCityName();
            inter.sourceCityCode = response.getSourceCityCode();
            inter.targetCityName = response.getTargetCityName();
            inter.targetCityCode = response.getTargetCityCode();
            inter.sourceLat = response.getSourcePosition().getLat();
            inter.sourceLng = response.getSourcePosition().getLng();
            inter.targetLat = response.getTargetPosition().getLat();
            inter.targetLng = response.getTargetPosition().getLng();
            inter.name = response.getName();
            inter.avatar = response.getAvatar();
            inter.score = response.getScore();

            inter.transportTime = response.getTransportTime();
            inter.departureTime = response.getDepartureTime();
            inter.takePrice = response.getTakePrice();
            inter.givePrice = response.getGivePrice();
            inter.amountUnitPrice = response.getAmountUnitPrice();

            inter.price = response.getPrice();
            inter.pricePublicKey = response.getPricePublicKey();
            // supportKuaiHua is filled from the credit-term flag.
            inter.supportKuaiHua = response.isSupportCreditTerm();

            // Starts empty so the list is never null, even when the response has no volume prices.
            inter.volumePriceList = new ArrayList<>();
            inter.relation = response.getRelation();


            inter.takeCargoDiscount = response.getTakeCargoDiscountDesc();
            inter.giveCargoDiscount = response.getGiveCargoDiscountDesc();

            inter.collectServiceRate = response.getCollectServiceRate();
            inter.minCollectServiceTip = response.getMinCollectServiceTip();
            inter.maxCollectServiceTip = response.getMaxCollectServiceTip();
            inter.supportBaofu = response.isSupportBaofu();
            inter.cashBackAmount = response.getCashBackAmount();

            inter.shopIcon = response.getShopIcon();
            inter.shopAddress = response.getShopAddress();
            inter.userName = response.getUserName();

            //提示文字的拼装
            if (i == 0) {
                if (response.getRelation() == 1 && !nearby) {
                    inter.topText = "没有找到 [" + sourceCityName + "到" + targetCityName + "]的线路\n我们为您推荐附近的城市线路";
                } else if (i == 0 && nearby && (response.getRelation() == 1)) {
                    inter.topText = "附近城市线路推荐";
                }
            } else if (i != 0
                    && ((SpecialLineWithCouponIndexResponseDTO) list.get(i - 1)).getRelation() == 0
                    && response.getRelation() == 1) {
                inter.topText = "附近城市线路推荐";
            }

            // Copies element by element into the entity's own list; a null server list leaves it
            // empty.
            if (response.getVolumePriceList() != null) {
                for (int j = 0, size = response.getVolumePriceList().size(); j < size; j++) {

                    Integer str = response.getVolumePriceList().get(j);
                    inter.volumePriceList.add(str);
                }
            }

            // supportPrepay is filled from the response's need-prepay flag.
            inter.supportPrepay = response.isNeedPrepay();

            inter.coupon = response.getCoupon();

            inter.phone = response.getPhone();
            inter.phone2 = response.getPhone2();

            inter.completedOrderTotal = response.getCompletedOrderTotal();
            mInterEntityList.add(inter);
        }
        return mInterEntityList;
    }


    /**
     * Casting a null obj gives null; a non-HashMap obj throws ClassCastException, which is logged
     * and turned into a null return. The generic types are not checked at runtime, so the list
     * contents are unverified.
     */
    public static HashMap<String, List<Object>> parseToInterCityEntityList(Object obj) {
        try {
            return (HashMap<String, List<Object>>) obj;
        } catch (Exception e) {
            Logger.getInstance().logException("InterCityLineEntity", e);
        }
        return null;
    }
}
