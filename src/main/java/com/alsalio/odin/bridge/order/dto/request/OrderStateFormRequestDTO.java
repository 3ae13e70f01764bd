package com.alsalio.odin.bridge.order.dto.request;

import java.io.Serializable;

import lombok.Data;

/**
* @Description 订单状态变更
*/
@Data
public class OrderStateFormRequestDTO implements Serializable {

    /** 订单编号 */
    private String orderId;
    /** 操作状态 */
    private int orderState;
    /** pda设备Id */
    private String deviceKey;
    /** pda重发原因 */
    private String repealNote;


}
