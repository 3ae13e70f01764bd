package com.alsalio.android.user.entity.ttms;

import com.alsalio.odin.bridge.common.AddressNode;

import java.io.Serializable;
import java.util.List;

/**
 * 给承运商下的TTMS订单.
 */
public class TtmsCreateOrderEntity implements Serializable {
    public Integer deliveryTime;  // 提货时间(秒)
    public String customerOrderNumber;  // 客户单号
    public Integer needReceipt;  // 是否需要回单 1需要
    public Integer receiptCount;  // 回单份数
    public String note;  // 特殊要求
    public Integer paymentCollect;  // 代收货款
    public CargoEntity cargo;  // 货品
    public AddressNode consigner;  // 发货方
    public List<AddressNode> consignees;  // 收货方
    public List<String> driverUids;  // 指定司机
    public List<String> gids;  // 指定车队
}
