/*
 * Maps one OrderDetail into three view entities: general order info, the first cargo line with
 * unit and delivery labels, and the fee breakdown with a payment label. Each method reads directly
 * from orderDetail.order, orderDetail.orderFee or orderDetail.cargos, so a null detail, or a null
 * part that the method reads, throws NullPointerException. The methods share no state and can be
 * called in any order.
 */
package com.alsalio.freight.convert;

import com.alsalio.freight.entity.CargoInfoEntity;
import com.alsalio.freight.entity.FinanceInfoEntity;
import com.alsalio.freight.entity.OrderInfoEntity;
import com.alsalio.freight.network.dao.OrderDetail;
import com.umbra.common.util.TimeUtil;

/**
 * 属性变换对象,OrderDetail属性变换成界面上想要的对象
 */
public class OrderDetailConverter {

    /**
     * 转换为OrderInfo实体
     */
    public static OrderInfoEntity toOrderInfo(OrderDetail orderDetail) {

        OrderInfoEntity entity = new OrderInfoEntity();
        entity.orderNumber = orderDetail.order.number;
		entity.orderState = orderDetail.order.status;
        // orderId comes from orderFee rather than order, so this method also needs orderFee to be
        // present.
        entity.orderId = orderDetail.orderFee.orderId;
        entity.cargoNumbere = orderDetail.order.cargoNumber;
        entity.orderState = orderDetail.order.status;
        entity.created = orderDetail.order.created;

        entity.startPoint = orderDetail.order.sourceStation;
        entity.endPoint = orderDetail.order.targetStation;
        entity.middlePoint = orderDetail.order.routeStation;

        entity.startName = orderDetail.order.consignerName;
        entity.startPhone = orderDetail.order.consignerPhone;
        entity.startAddress = orderDetail.order.consignerAddress;
        entity.endName = orderDetail.order.consigneeName;
        entity.endPhone = orderDetail.order.consigneePhone;
        entity.endAddress = orderDetail.order.consigneeAddress;

        entity.note = orderDetail.order.comments;
        entity.orderMaker = orderDetail.order.ename;
        entity.saleName = orderDetail.order.salesmanName;

        // The formatted string is for display, and the raw created value is kept alongside it.
        entity.time = TimeUtil.format(orderDetail.order.created, "yyyy-MM-dd HH:mm");
        return entity;
    }

    /**
     * 转换为CargoInfo实体
     */
    public static CargoInfoEntity toCargoInfo(OrderDetail orderDetail) {

        // Only the first cargo is read, so an empty cargos list throws IndexOutOfBoundsException
        // at the first get(0).
        CargoInfoEntity entity = new CargoInfoEntity();
        entity.piecesNumber = orderDetail.order.receiptNumber;
        entity.cargoName = orderDetail.cargos.get(0).name;
        entity.piecesNumber = orderDetail.cargos.get(0).quantity;
        entity.weight = orderDetail.cargos.get(0).weight;
        entity.volume = orderDetail.cargos.get(0).volume;
        entity.packageName = orderDetail.cargos.get(0).overpack;
        entity.receiptNumber = orderDetail.order.receiptNumber;
        entity.unitPrice = orderDetail.cargos.get(0).unitPrice;
        // Unit codes 1, 2 and 3 each get a label. Any other code leaves unitAttribute at whatever
        // value the new entity holds.
        switch (orderDetail.cargos.get(0).unitValue) {
            case 1:
                entity.unitAttribute = "件";
                break;
            case 2:
                entity.unitAttribute = "方";
                break;
            case 3:
                entity.unitAttribute = "公斤";
                break;
            default:
                break;
        }

        // Delivery type 1 is self pickup and 2 is delivery. Other codes leave deliverType unset.
        switch (orderDetail.orderFee.deliveryType) {
            case 1:
                entity.deliverType = "自提";
                break;
            case 2:
                entity.deliverType = "送货";
                break;
            default:
                break;
        }
        // waitDelivery is copied as the notice flag.
        entity.isNotice = orderDetail.order.waitDelivery;
        return entity;
    }


    /**
     * 转换为FinanceInfo实体
     */
    public static FinanceInfoEntity toFinanceInfo(OrderDetail orderDetail) {
        FinanceInfoEntity entity = new FinanceInfoEntity();

        // Every fee is copied unchanged with no calculation; reserveTransitFee lands in the field
        // named reserved.
        entity.totalFreight = orderDetail.orderFee.totalFreight;
        entity.realFreight = orderDetail.orderFee.actualFreight;
        entity.paymentCollect = orderDetail.orderFee.paymentCollect;
        entity.deliveryFee = orderDetail.orderFee.deliveryFee;
        entity.insureFee = orderDetail.orderFee.insureFee;
        entity.pickupFee = orderDetail.orderFee.pickupFee;
        entity.insurePrice = orderDetail.orderFee.insurePrice;
        entity.rebate = orderDetail.orderFee.rebate;
        entity.recordFee = orderDetail.orderFee.recordFee;
        entity.freight = orderDetail.orderFee.freight;
        entity.refund = orderDetail.orderFee.refund;
        entity.reserved = orderDetail.orderFee.reserveTransitFee;
        entity.collectFee = orderDetail.orderFee.collectFee;

        // Payment codes 1 to 5 each get a label. A code outside that range leaves payType at the
        // entity's default, so the view has to cope with that value.
        switch (orderDetail.orderFee.paymentType) {
            case 1:
                entity.payType = "现付";
                break;
            case 2:
                entity.payType = "到付";
                break;
            case 3:
                entity.payType = "回付";
                break;
            case 4:
                entity.payType = "月结";
                break;
            case 5:
                entity.payType = "货款扣";
                break;
            default:
                break;
        }
        return entity;
    }
}
