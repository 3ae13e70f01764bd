package com.alsalio.odin.bridge.dedicated.dto.response;

import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import com.alsalio.odin.bridge.appconfig.dto.entity.AdInfoEntity;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.dedicated.dto.MyDeliveryJobIndexDTO;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Description: 货店信息返回类<br/>
 */
@Data
@ToString
public class ShopCardForH5ResponseDTO implements Serializable {

    /**
     * 店名
     */
    private String specialLineName;

    /**
     * 店头像
     */
    private Map<String,String> images;

    /**
     * 描述
     */
    private String specialLineDesc;

    /**
     * 累计签收订单数
     */
    private int numTotalSignOrders;

    /**
     * 是否支持账期
     */
    private boolean supportCreditTerm;

    /**
     * 详细地址
     */
    private AddressNode address;

    /**
     * 券信息
     */
    private CouponEntity coupon;

    /**
     * 广告区域
     */
    private List<AdInfoEntity> adInfo;

    /**
     * 货店信息
     */
    private List<MyDeliveryJobIndexDTO> specialLines;
}
