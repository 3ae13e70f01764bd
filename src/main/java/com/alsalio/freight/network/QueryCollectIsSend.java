/*
 * Paged query sent as service financeApply.queryCollectIsSend, filtered by consigner and optional
 * confirm times; data.items parses into NKTMSOrderListDTO.
 */
package com.alsalio.freight.network;

import com.alsalio.freight.network.dao.NKTMSOrderListDTO;
import com.alsalio.freight.network.okhttp.tms.TMSApi;
import com.alsalio.freight.network.okhttp.tms.TMSRequest;

@TMSApi(api = "financeApply", clazz = NKTMSOrderListDTO.class, method = "queryCollectIsSend", items = "items")
public class QueryCollectIsSend implements TMSRequest {
    public int page;
    public int size;
    public Integer consignerId;
    public int desc = 2;                   //2  客户应收转代收时，这里为2
    public String confirmStartTime;        //选填
    public String confirmEndTime;          //选填
}
