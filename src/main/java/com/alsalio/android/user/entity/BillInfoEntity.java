/*
 * Turns an order into display-ready bill text. parseToBillInfo fills the header fields (transport
 * type, volume, goods, times, remark, receipt flag) and picks billMode from the line type and
 * order type; one of the addKeyValueBill overloads then builds keyValueList with the fee rows for
 * a mode. Each overload replaces keyValueList instead of appending, so only the rows from the last
 * call remain. Amounts are joined to the 元 unit as plain text, and each row's colors start at -1.
 */
package com.alsalio.android.user.entity;

import com.alsalio.android.user.util.DateUtil;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.InsureInfo;
import com.alsalio.normandie.entity.OrderDetailEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.umbra.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单Bean
 */

public class BillInfoEntity {
    /**
     * One label/value row of the bill as shown to the user.
     */
    public static class KeyValue{
        public String key; // key值显示文本
        public String value;// value值显示文本
        public int  keyColor;
        public int valueColor;

        /**
         * Both colors start at -1 rather than Java's default 0.
         */
        public KeyValue(){
            keyColor = -1;
            valueColor = -1;
        }
    }

    /**
     * Returns null for a null order. Line type 1 is checked before order type, so a line-type-1
     * order becomes long-distance LTL (mode 3) even when its type is 1; otherwise type 1 gives
     * full truckload (mode 1) and any other type gives LTL (mode 2).
     */
    public static BillInfoEntity parseToBillInfo(OrderEntity entity){
        if(entity == null){
            return null;
        }else{
            BillInfoEntity billInfoEntity = new BillInfoEntity();
            if(1 == entity.getLineType()){
                billInfoEntity.transTypeValue = "长途零担";
                billInfoEntity.billMode = 3;
                // Volume text joins only a positive size, a positive weight and a piece count
                // other than 0 and -1, with no separator, e.g. S方W吨N件; when none qualify the text
                // is empty.
                StringBuilder sb = new StringBuilder();
                if(entity.getSize() > 0){
                    sb.append(entity.getSize()).append("方");
                }
                if(entity.getWeight() > 0){
                    sb.append(entity.getWeight()).append("吨");
                }
                if(entity.getPieceNumber() != 0 && entity.getPieceNumber() != -1){
                    sb.append(entity.getPieceNumber()).append("件");
                }
                billInfoEntity.volumeValue = sb.toString();
                billInfoEntity.goodTypeValue = entity.getGoodsName();
            }else if(entity.getType() == 1){
                billInfoEntity.transTypeValue = "整车";
                billInfoEntity.billMode = 1;
                // Full-truckload volume text is the car-mode name looked up through the shared
                // BizManager with the application instance; the goods text instead says whether a
                // side door is needed, where only flag 1 means yes.
                billInfoEntity.volumeValue = BizManager.getInstance().getCarModeManager().getCarModeName(AbsApplication.instance,entity.getCarMode());
                billInfoEntity.goodTypeValue = entity.getSideDoor()== 1?"需要侧开门":"不需要侧开门";
            }else{
                billInfoEntity.transTypeValue = "零担";
                billInfoEntity.billMode = 2;
                StringBuilder sb = new StringBuilder();
                if(entity.getSize() > 0){
                    sb.append(entity.getSize()).append("方");
                }
                if(entity.getWeight() > 0){
                    sb.append(entity.getWeight()).append("吨");
                }
                if(entity.getPieceNumber() != 0 && entity.getPieceNumber() != -1){
                    sb.append(entity.getPieceNumber()).append("件");
                }
                billInfoEntity.volumeValue = sb.toString();
                billInfoEntity.goodTypeValue = entity.getGoodsName();
            }

            // Times are multiplied by 1000L, so they are read as epoch seconds, and the long
            // literal keeps the product from overflowing an int. A delivery time of 0 yields an
            // empty string instead of a formatted epoch date.
            billInfoEntity.createTimeValue = DateUtil.formatMillis(entity.getCreated()*1000L,"yyyy-MM-dd HH:mm");
            billInfoEntity.receiveTimeValue = entity.getDeliveryTime() == 0?"":DateUtil.formatMillis(entity.getDeliveryTime()*1000L,"yyyy-MM-dd HH:mm");
            billInfoEntity.specieValue  = entity.getNote();

            // Only the exact value 1 counts as having a receipt.
            billInfoEntity.isReceipt = entity.getIsReceipt() == 1;

            billInfoEntity.goodsMode = entity.getGoodsMode();
            billInfoEntity.wayBillNum = entity.getWaybillNumber();

            return billInfoEntity;
        }
    }

    // key-value key-value key-value
    public List<KeyValue> keyValueList;

    public int billMode; // 0 - 表示没有模式  1 - 整车  2 - 零担  3 - 长途零担
    public String transTypeValue; // 运输类型显示文本
    public String volumeValue; // 体积显示文本
    public String goodTypeValue; // 货物名称或侧开门显示文本
    public String createTimeValue; // 下单时间显示文本
    public String receiveTimeValue; // 收货时间显示文本
    public String specieValue;   // 备注显示文本

    public boolean isReceipt;   // 是否有回单

    public int priceCalculateType; //计费方式

    public String goodsMode; //货品类型
    public String wayBillNum; //客户单号


    // 依次添加值非空的键值对
    public static BillInfoEntity addKeyValueBill(String key1, String value1, String key2, String value2, String key3, String value3, BillInfoEntity billInfoEntity) {

        // Replaces any earlier list, so calling this after another overload discards its rows;
        // only each value is tested, so a row may carry a null key. A null billInfoEntity throws.
        billInfoEntity.keyValueList = new ArrayList<>();
        if(!StringUtil.isEmpty(value1)){
            KeyValue keyValue = new KeyValue();
            keyValue.key = key1;
            keyValue.value = value1;
            billInfoEntity.keyValueList.add(keyValue);
        }
        if(!StringUtil.isEmpty(value2)){
            KeyValue keyValue = new KeyValue();
            keyValue.key = key2;
            keyValue.value = value2;
            billInfoEntity.keyValueList.add(keyValue);
        }
        if(!StringUtil.isEmpty(value3)){
            KeyValue keyValue = new KeyValue();
            keyValue.key = key3;
            keyValue.value = value3;
            billInfoEntity.keyValueList.add(keyValue);
        }

        return billInfoEntity;

    }

    /**
     * Builds fee rows for mode 1 or 2; any other mode leaves an empty list. The insurance premium,
     * 0 when there is no InsureInfo, is removed from the shown freight along with the added
     * freight: freight = price + coupon − premium − added; e.g. price 100, coupon 10, premium 5,
     * added 20 shows 85元.
     */
    public static BillInfoEntity addKeyValueBill(BillInfoEntity billInfoEntity, int mode, OrderEntity entity) {
        billInfoEntity.keyValueList = new ArrayList<>();

        InsureInfo insureInfo = entity.getInsureInfo();
        int premium = 0;
        if(insureInfo != null){
            premium = insureInfo.getPremium();
        }

        if(mode ==1){
            // The customer waybill row appears only for publish mode 100 with a non-empty waybill
            // number.
            if (entity.getPublishMode() == 100 && !StringUtil.isEmpty(entity.getWaybillNumber())) {
                KeyValue keyValue = new KeyValue();
                keyValue.key = "客户单号：";
                keyValue.value = entity.getWaybillNumber();
                billInfoEntity.keyValueList.add(keyValue);
            }
            // A viewer who is consignee but not consigner sees only the freight and collection
            // rows; pay mode 12 prefixes the freight with (到付).
            if(entity.isConsignee() && !entity.isConsigner()){
                if(entity.getPayMode() == 12){

                    KeyValue keyValue = new KeyValue();
                    keyValue.key = "运费：";
                   keyValue.value = "(到付)"+(entity.getPrice()+entity.getCoupon_price() - premium -entity.getNewFreightAmount())+"元";
                    billInfoEntity.keyValueList.add(keyValue);
                }else{
                    KeyValue keyValue = new KeyValue();
                    keyValue.key = "运费：";
                    keyValue.value = ""+(entity.getPrice()+entity.getCoupon_price() - premium -entity.getNewFreightAmount())+"元";
                    billInfoEntity.keyValueList.add(keyValue);
                }
                if(entity.getCollectionAmount() > 0){
                    KeyValue keyValue = new KeyValue();
                    keyValue.key ="代收货款：";
                    keyValue.value = entity.getCollectionAmount()+"元";
                    billInfoEntity.keyValueList.add(keyValue);
                }
            }else{
                // 运费
                KeyValue freightKeyValue = new KeyValue();
                // Every other viewer gets the full breakdown in this fixed order: freight, coupon,
                // added freight, collection, freight to collect, total, paid.
                freightKeyValue.key = "运费：";
                freightKeyValue.value = ""+(entity.getPrice()+entity.getCoupon_price() - premium -entity.getNewFreightAmount())+"元";
                billInfoEntity.keyValueList.add(freightKeyValue);
                // 优惠价
                if(entity.getCoupon_price() > 0){
                    KeyValue couponKeyValue = new KeyValue();
                    couponKeyValue.key = "优惠：";
                    couponKeyValue.value = entity.getCoupon_price()+"元";
                    billInfoEntity.keyValueList.add(couponKeyValue);
                }
                // 追加运费
                if(entity.getNewFreightAmount() >0 ){
                    KeyValue keyValue = new KeyValue();
                    keyValue.key = "追加运费：";
                    keyValue.value = entity.getNewFreightAmount()+"元";
                    billInfoEntity.keyValueList.add(keyValue);
                }
                //代收货款
                if(entity.getCollectionAmount() > 0){
                    KeyValue keyValue = new KeyValue();
                    keyValue.key ="代收货款：";
                    keyValue.value = entity.getCollectionAmount()+"元";
                    billInfoEntity.keyValueList.add(keyValue);
                }
                //运费到付
                if(entity.getCollectionFreightAmount() > 0){
                    KeyValue keyValue = new KeyValue();
                    keyValue.key ="运费到付：";
                    keyValue.value = entity.getCollectionFreightAmount()+"元";
                    billInfoEntity.keyValueList.add(keyValue);
                }
                // 总计
                KeyValue totalKeyValue = new KeyValue();
                totalKeyValue.key = "总计：";
                int  realPrice = 0;
                // The total is price plus coupon with nothing removed; e.g. price 100 and coupon
                // 10 shows 110元.
                totalKeyValue.value = (entity.getPrice()+entity.getCoupon_price())+"元";
                billInfoEntity.keyValueList.add(totalKeyValue);
                //实付
                KeyValue price = new KeyValue();
                price.key ="实付：";
                // Paid = price − premium − collection − freight to collect − added freight,
                // clamped at 0, then the added freight is put back. E.g. price 100, premium 5,
                // collection 30, added 20: 100−5−30−0−20 = 45, then 45+20 = 65元; had the
                // subtraction given −10 it would become 0+20 = 20元.
                realPrice = (int)(entity.getPrice() - premium - entity.getCollectionAmount() - entity.getCollectionFreightAmount()-entity.getNewFreightAmount());
                if(realPrice < 0){
                    realPrice = 0;
                }
                realPrice = realPrice+(int)(entity.getNewFreightAmount());
                price.value = realPrice+"元";
                billInfoEntity.keyValueList.add(price);
            }


        }else if(mode == 2){
            // 快点
            if(entity.getPoints() != 0){
                // Mode 2 lists the 快点 row first whenever it is non-zero, negative values included.
                KeyValue pointsKeyValue = new KeyValue();
                pointsKeyValue.key = "快点：";
                pointsKeyValue.value = ""+entity.getPoints();;
                billInfoEntity.keyValueList.add(pointsKeyValue);
            }

            // 运费
            KeyValue freightKeyValue = new KeyValue();
            freightKeyValue.key = "运费：";
            freightKeyValue.value = (entity.getPrice()+entity.getCoupon_price() - premium-entity.getNewFreightAmount())+"元";
            billInfoEntity.keyValueList.add(freightKeyValue);
            //追加运费
            if(entity.getNewFreightAmount() >0 ){
                KeyValue keyValue = new KeyValue();
                keyValue.key = "追加运费：";
                keyValue.value = entity.getNewFreightAmount()+"元";
                billInfoEntity.keyValueList.add(keyValue);
            }
            //运费到付
            if(entity.getCollectionFreightAmount() > 0){
                KeyValue keyValue = new KeyValue();
                keyValue.key ="运费到付：";
                keyValue.value = entity.getCollectionFreightAmount()+"元";
                billInfoEntity.keyValueList.add(keyValue);
            }
            // 代收货款
            if(entity.getCollectionAmount() > 0){
                KeyValue keyValue = new KeyValue();
                keyValue.key ="代收货款：";
                keyValue.value = entity.getCollectionAmount()+"元";
                billInfoEntity.keyValueList.add(keyValue);
            }
            // 系统奖励
            if(entity.getAward() >0){
                KeyValue keyValue = new KeyValue();
                keyValue.key ="系统奖励：";
                keyValue.value = entity.getAward()+"元";
                billInfoEntity.keyValueList.add(keyValue);
            }


            // 总计
            KeyValue totalKeyValue = new KeyValue();
            totalKeyValue.key = "总计：";
            // Unlike mode 1, the mode 2 total removes the premium; e.g. price 100, coupon 10,
            // premium 5 shows 105元.
            totalKeyValue.value = (entity.getPrice()+entity.getCoupon_price() - premium) +"元";
            billInfoEntity.keyValueList.add(totalKeyValue);

        }


        return billInfoEntity;
    }

    /**
     * Builds the fee rows for modes 3 and 4 from the detail's separate transport, pickup and
     * delivery prices; any other mode leaves an empty list. In modes 3 and 4 a null mOrderEntity
     * throws once its fields are read.
     */
    public static BillInfoEntity addKeyValueBill(BillInfoEntity billInfoEntity, int mode, OrderDetailEntity detailEntity) {
        OrderEntity entity = detailEntity.mOrderEntity;
        billInfoEntity.keyValueList = new ArrayList<>();

        if(mode == 3){
            //运费
            KeyValue feiKeyValue = new KeyValue();
            feiKeyValue.key = "运费：";
            // Mode 3 always shows pickup and delivery fees, even when they are -1, whereas mode 4
            // hides a fee that is -1.
            feiKeyValue.value = detailEntity.transportPrice + "元";
            billInfoEntity.keyValueList.add(feiKeyValue);

            //提货费
            KeyValue takeFeiKeyVlue = new KeyValue();
            takeFeiKeyVlue.key = "提货费：";
            takeFeiKeyVlue.value = detailEntity.takePrice + "元";
            billInfoEntity.keyValueList.add(takeFeiKeyVlue);

            //送货费
            KeyValue giveFeiKeyVlue = new KeyValue();
            giveFeiKeyVlue.key = "送货费：";
            giveFeiKeyVlue.value = detailEntity.givePrice + "元";
            billInfoEntity.keyValueList.add(giveFeiKeyVlue);

            //优惠价价格
            if(entity.getCoupon_price() > 0){
                KeyValue couponKeyValue = new KeyValue();
                couponKeyValue.key = "优惠：";
                couponKeyValue.value = entity.getCoupon_price()+"元";
                billInfoEntity.keyValueList.add(couponKeyValue);
            }

            //代收货款
            KeyValue keyValue = new KeyValue();
            keyValue.key ="代收货款：";
            keyValue.value = entity.getCollectionFreightAmount()+"元";
            billInfoEntity.keyValueList.add(keyValue);

            //代收方式
            if (entity.getCollectionFreightAmount() > 0) {
                KeyValue collectType = new KeyValue();
                switch (entity.getCollectType()) {
                    case 1:
                        collectType.key = "代收类型:";
                        collectType.value = "线上代收";
                        billInfoEntity.keyValueList.add(collectType);
                        break;
                    case 2:
                        collectType.key = "代收类型:";
                        collectType.value = "线下代收";
                        billInfoEntity.keyValueList.add(collectType);
                        break;

                    default:
                        break;
                }
            }

            //运费到付
            KeyValue collectionFreightAmount = new KeyValue();
            collectionFreightAmount.key ="运费到付：";
            collectionFreightAmount.value = entity.getCollectionAmount()+"元";
            billInfoEntity.keyValueList.add(collectionFreightAmount);

            // 总计
            KeyValue totalKeyValue = new KeyValue();
            totalKeyValue.key = "总计：";
            totalKeyValue.value = entity.getPrice()+"元";
            billInfoEntity.keyValueList.add(totalKeyValue);

            //实付
            KeyValue price = new KeyValue();
            price.key ="实付：";

            // Pay modes 0, 1 and 2 prefix the real payment with the balance, credit-term or 快花
            // label; any other pay mode shows the bare amount.
            if (detailEntity.payMode == 0) {
                price.value = "余额支付  " + detailEntity.realPay +"元";
            } else if (detailEntity.payMode == 1) {
                price.value = "账期支付  " + detailEntity.realPay +"元";
            } else if (detailEntity.payMode == 2) {
                price.value = "快花支付  " + detailEntity.realPay +"元";
            } else {
                price.value = detailEntity.realPay+"元";
            }
            billInfoEntity.keyValueList.add(price);

        } else if (mode == 4) {

            //运费
            KeyValue feiKeyValue = new KeyValue();
            feiKeyValue.key = "运费：";
            feiKeyValue.value = detailEntity.transportPrice + "元";
            billInfoEntity.keyValueList.add(feiKeyValue);

            //提货费
            if (detailEntity.takePrice != -1) {
                KeyValue takeFeiKeyVlue = new KeyValue();
                takeFeiKeyVlue.key = "提货费：";
                takeFeiKeyVlue.value = detailEntity.takePrice + "元";
                billInfoEntity.keyValueList.add(takeFeiKeyVlue);
            }

            //送货费
            if (detailEntity.givePrice != -1) {
                KeyValue giveFeiKeyVlue = new KeyValue();
                giveFeiKeyVlue.key = "送货费：";
                giveFeiKeyVlue.value = detailEntity.givePrice + "元";
                billInfoEntity.keyValueList.add(giveFeiKeyVlue);
            }

            //优惠
            if(detailEntity.mOrderEntity.getCoupon_price() > 0){
                KeyValue couponKeyValue = new KeyValue();
                couponKeyValue.key = "优惠：";
                couponKeyValue.value = detailEntity.mOrderEntity.getCoupon_price()+"元";
                billInfoEntity.keyValueList.add(couponKeyValue);
            }

            //代收货款
            KeyValue collectionFreightAmount = new KeyValue();
            collectionFreightAmount.key ="代收货款：";
            collectionFreightAmount.value = entity.getCollectionFreightAmount()+"元";
            billInfoEntity.keyValueList.add(collectionFreightAmount);

            //运费到付
            KeyValue collectionAmount = new KeyValue();
            collectionAmount.key ="运费到付：";
            collectionAmount.value = entity.getCollectionAmount()+"元";
            billInfoEntity.keyValueList.add(collectionAmount);

            // Mode 4 ends with the bare order price as its total and has no collection-type or
            // paid row.
            KeyValue totalKeyValue = new KeyValue();
            totalKeyValue.key = "总计：";
            totalKeyValue.value = entity.getPrice()+"元";
            billInfoEntity.keyValueList.add(totalKeyValue);
        }

        return billInfoEntity;
    }

}
