/*
 * Paged filter for service order.query; the reply's data.items array is parsed into a list of
 * NKTMSOrderListDTO, one per matching order.
 */
package com.alsalio.freight.network;

import com.alsalio.freight.network.dao.NKTMSOrderListDTO;
import com.alsalio.freight.network.okhttp.tms.TMSApi;
import com.alsalio.freight.network.okhttp.tms.TMSRequest;

@TMSApi(api = "order", clazz = NKTMSOrderListDTO.class, method = "query", items = "items")
public class OrderListQueryRequest implements TMSRequest {
    public String consigneePhone;
    public int page;
    public String consignerPhone;
    public int size;
    public int status;
    public String createdBegain;
    public String createdEnd;
    public String customerPhone;//客户手机号
}
