/*
 * Parameters for service order.log.query; item api.list makes the data array itself parse into
 * OrderLogModel entries.
 */
package com.alsalio.freight.network;

import com.alsalio.freight.network.dao.OrderLogModel;
import com.alsalio.freight.network.okhttp.tms.TMSApi;
import com.alsalio.freight.network.okhttp.tms.TMSRequest;

@TMSApi(api = "order.log", clazz = OrderLogModel.class, method = "query", items = "api.list")
public class OrderQueryLogRequest implements TMSRequest {

    public int orderId;

    public int type;

}
