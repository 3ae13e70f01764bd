package com.alsalio.odin.bridge.order.dto.request;

import java.io.Serializable;

import lombok.Data;

/**
* @Description TMS订单列表查询
*/
@Data
public class TmsOrderListRequestDTO implements Serializable {

    /** 操作员 */
    private String operator;
    /** 员工Id */
    private int employeeId;
    /** 状态 */
    private int status;
    /** 开始时间范围 */
    private int dateStart;
    /** 结束时间范围 */
    private int dateEnd;
    /** 单号 */
    private String orderNumber;
    /** 委托编号 */
    private String entrustNumber;
    /** 发货人电话 */
    private String consignerPhone;
    /** 收货人电话 */
    private String consigneePhone;
    /** 模糊查询 */
    private String keyWord;
    /** 页码 */
    private int page;
    /** 页面大小 */
    private int size;


}
