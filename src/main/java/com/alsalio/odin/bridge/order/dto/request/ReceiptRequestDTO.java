package com.alsalio.odin.bridge.order.dto.request;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
* @Description 订单签收
*/
@Data
public class ReceiptRequestDTO implements Serializable {

    /** 是否长途 */
    private boolean longDistance;
    /** 订单编码 */
    private String orderId;
    /** 上传图片列表 */
    private List<String> imageUrls;

}
