/*
 * Keyword search sent as service order.query.keyword; the array under data.items becomes
 * NKTMSOrderListDTO objects.
 */
package com.alsalio.freight.network;

import com.alsalio.freight.network.dao.NKTMSOrderListDTO;
import com.alsalio.freight.network.okhttp.tms.TMSApi;
import com.alsalio.freight.network.okhttp.tms.TMSRequest;

@TMSApi(api = "order.query", clazz = NKTMSOrderListDTO.class, method = "keyword", items = "items")
public class OrderSearchRequest implements TMSRequest {
    public String keyword;
    public Integer page;
    public Integer size;
    public String customerPhone;//客户手机号
}
