/*
 * Serializable data holder, with Lombok generating accessors, equals, hashCode and toString, that
 * pairs the current rush-order driver's avatar, points and name with the order owner's avatar,
 * UID, points and name.
 */
package com.alsalio.odin.bridge.dispatch.dto.response;

import lombok.Data;

import java.io.Serializable;

@Data
public class RushOrderResponseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String currentDriverAvatar; //当前抢单人头像


    private int currentDriverPoints; //当前抢单人业务员积分


    private String currentDriverName; //当前抢单人姓名


    private String orderOwnerDriverAvatar; // 订单所有者头像


    private String orderOwnerDriverUid; //订单所有者UID


    private int orderOwnerDriverPoints; //订单所有者业务员积分


    private String orderOwnerDriverName; //订单所有者姓名

}
