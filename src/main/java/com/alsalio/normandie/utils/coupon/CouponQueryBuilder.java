package com.alsalio.normandie.utils.coupon;

import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.InterCityLineEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.utils.OrderUtils;
import com.alsalio.odin.bridge.activity.dto.request.CouponQueryRequestDTO;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.umbra.common.util.JsonUtil;

import java.util.List;

/**
 * 优惠券查询构造
 */

public class CouponQueryBuilder {

    /**
     * Builds the coupon query for an order; the order and its address list elements must not be
     * null, and the order's getters must return non-null values where they are read.
     */
    public static CouponQueryRequestDTO toCouponQueryRequest(OrderEntity orderEntity) {
        CouponQueryRequestDTO couponQuery = new CouponQueryRequestDTO();
        List<AddressEntity> addressEntityList = orderEntity.getAddressList();
        if (addressEntityList != null && addressEntityList.size() > 0) {
            GEOPosition position = new GEOPosition();
            // The first address after sorting is used as the start point; if it has no location
            // the position is still sent, just with lat and lng left unset.
            AddressEntity startAddress = (AddressEntity) OrderUtils.sortAddresses(addressEntityList).get(0);
            if (startAddress.getLocation() != null) {
                position.setLat(startAddress.getLocation().lat);
                position.setLng(startAddress.getLocation().lng);
            }
            couponQuery.setPosition(position);
        }
        // A driver counts as assigned when either the chosen driver group list or the chosen
        // driver list is non-null and non-empty.
        if ((orderEntity.getChooseDriverGroupList() != null && !"".equals(orderEntity.getChooseDriverGroupList()))
                || (orderEntity.getChooseDriverList() != null && !"".equals(orderEntity.getChooseDriverList()))) {
            couponQuery.setDriverAssigned(true);
        } else {
            couponQuery.setDriverAssigned(false);
        }

        // Type 1 maps to "FCL"; every other type, including unknown ones, maps to "LCL".
        couponQuery.setTransType(orderEntity.getType() == 1 ? "FCL" : "LCL");
        // The cast truncates toward zero, so a price of 12.9 is sent as 12.
        couponQuery.setPrice((int) orderEntity.getPrice());

        // 专线订单取专线id
        if (1 == orderEntity.getLineType()) {
            // Line-type 1 orders carry the line as JSON in the extra data; a null result here
            // would throw on the next line.
            InterCityLineEntity specialLineEntity = JsonUtil.fromJson(orderEntity.getExtraData(), InterCityLineEntity.class);
            couponQuery.setSpecialLineId(specialLineEntity.id);
        }

        couponQuery.setCollectMoney(orderEntity.getCollectionAmount());
        couponQuery.setCollectTransportPrice(orderEntity.getCollectionFreightAmount());
        return couponQuery;
    }
}
