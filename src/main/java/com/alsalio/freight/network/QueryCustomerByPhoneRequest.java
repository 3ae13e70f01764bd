/*
 * Looks up customers by phone via service customer.queryCustomerByPhone; the data array itself
 * becomes NKTMSCompany entries.
 */
package com.alsalio.freight.network;

import com.alsalio.freight.network.dao.NKTMSCompany;
import com.alsalio.freight.network.okhttp.tms.TMSApi;
import com.alsalio.freight.network.okhttp.tms.TMSRequest;

@TMSApi(api = "customer", clazz = NKTMSCompany.class, items = "api.list", method = "queryCustomerByPhone")
public class QueryCustomerByPhoneRequest implements TMSRequest {

    public String phone;//查询的电话
}
