package com.alsalio.freight.biz;

import com.alsalio.freight.network.NKTMSAsynModeImpl;
import com.alsalio.freight.network.OrderDetailRequest;
import com.alsalio.freight.network.OrderListQueryRequest;
import com.alsalio.freight.network.OrderQueryLogRequest;
import com.alsalio.freight.network.OrderSearchRequest;
import com.alsalio.freight.network.QueryCollectIsSend;
import com.alsalio.freight.network.QueryCustomerByPhoneRequest;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.umbra.common.bridge.listener.ResponseListener;

/**
 * 物流公司(TMS)业务: the waybills of the logistics companies the shipper is a customer of. Every
 * call is one NKTMS form post (service, params, companyId) to the TMS endpoint of the server.
 */
public class NKTMSModule {

    /** Path of the TMS endpoint on the "tms" server group. */
    static final String TMS_PATH = "/tms/api";

    private static NKTMSModule instance;

    private NKTMSModule() {
    }

    public static synchronized NKTMSModule getInstance() {
        if (instance == null) {
            instance = new NKTMSModule();
        }
        return instance;
    }

    /** The TMS endpoint, on the one server setting (NetworkSwitcher). */
    public String getTmsUrl() {
        return NetworkSwitcher.getInstance().getServerUrl("tms") + TMS_PATH;
    }

    /** The companies that have the phone as a customer; the listener gets a list of NKTMSCompany. */
    public void queryCustomerByPhone(String phone, ResponseListener<Object> listener, int requestCode) {
        QueryCustomerByPhoneRequest request = new QueryCustomerByPhoneRequest();
        request.phone = phone;
        new NKTMSAsynModeImpl(listener, getTmsUrl()).setParameter(request).submit(requestCode);
    }

    /** One waybill by its number; the listener gets an OrderDetail. */
    public void getDetail(String orderNumber, int companyId, ResponseListener<Object> listener, int requestCode) {
        OrderDetailRequest request = new OrderDetailRequest();
        request.orderNumber = orderNumber;
        NKTMSAsynModeImpl model = new NKTMSAsynModeImpl(listener, getTmsUrl());
        model.setCompanyId(companyId);
        model.setParameter(request).submit(requestCode);
    }

    /** The log of a waybill, newest first; the listener gets a list of OrderLogModel. */
    public void queryLogList(int orderId, int type, int companyId, ResponseListener<Object> listener, int requestCode) {
        OrderQueryLogRequest request = new OrderQueryLogRequest();
        request.orderId = orderId;
        request.type = type;
        NKTMSAsynModeImpl model = new NKTMSAsynModeImpl(listener, getTmsUrl());
        model.setCompanyId(companyId);
        model.setParameter(request).submit(requestCode);
    }

    /**
     * One page (from 1) of the company's waybills that the phone sent (consigner) or receives
     * (consignee); the listener gets a list of NKTMSOrderListDTO.
     */
    public void queryOrders(String phone, boolean asConsigner, int page, int size, int companyId,
                            ResponseListener<Object> listener, int requestCode) {
        OrderListQueryRequest request = new OrderListQueryRequest();
        if (asConsigner) {
            request.consignerPhone = phone;
        } else {
            request.consigneePhone = phone;
        }
        request.customerPhone = phone;
        request.page = page;
        request.size = size;
        NKTMSAsynModeImpl model = new NKTMSAsynModeImpl(listener, getTmsUrl());
        model.setCompanyId(companyId);
        model.setParameter(request).submit(requestCode);
    }

    /** One page of the customer's waybills whose collected payment was paid out (放款). */
    public void queryCollectIsSend(int consignerId, int page, int size, int companyId,
                                   ResponseListener<Object> listener, int requestCode) {
        QueryCollectIsSend request = new QueryCollectIsSend();
        request.consignerId = consignerId;
        request.page = page;
        request.size = size;
        NKTMSAsynModeImpl model = new NKTMSAsynModeImpl(listener, getTmsUrl());
        model.setCompanyId(companyId);
        model.setParameter(request).submit(requestCode);
    }

    /** One page of the phone's waybills of the company that match the keyword (number, name, phone). */
    public void searchOrders(String keyword, String phone, int page, int size, int companyId,
                             ResponseListener<Object> listener, int requestCode) {
        OrderSearchRequest request = new OrderSearchRequest();
        request.keyword = keyword;
        request.customerPhone = phone;
        request.page = page;
        request.size = size;
        NKTMSAsynModeImpl model = new NKTMSAsynModeImpl(listener, getTmsUrl());
        model.setCompanyId(companyId);
        model.setParameter(request).submit(requestCode);
    }
}
