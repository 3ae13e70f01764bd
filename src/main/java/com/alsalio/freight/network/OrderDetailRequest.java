/*
 * Parameters for service order.queryByNumber, whose data object is parsed into OrderDetail.
 */
package com.alsalio.freight.network;

import com.alsalio.freight.network.dao.OrderDetail;
import com.alsalio.freight.network.okhttp.tms.TMSApi;
import com.alsalio.freight.network.okhttp.tms.TMSRequest;

@TMSApi(api = "order", clazz = OrderDetail.class, method = "queryByNumber")
public class OrderDetailRequest implements TMSRequest {

    public String orderNumber;
}
