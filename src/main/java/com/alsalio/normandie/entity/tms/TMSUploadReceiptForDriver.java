/*
 * Sends a driver's receipt urls for one order and allotment to uploadReceiptForDriver on
 * TMSReceiptAPI, and declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

import java.util.List;

@RpcMethod(service = "TMSReceiptAPI", method = "uploadReceiptForDriver", result = Boolean.class)
public class TMSUploadReceiptForDriver implements RpcRequest {

    private String orderId;
    private String allotId;
    private int driverId;
    /**
     * The list is stored by reference and is not copied, so later changes to the caller's list
     * show up here.
     */
    private List<String> urls;

    public TMSUploadReceiptForDriver(String orderId, String allotId, int driverId, List<String> urls){
        this.orderId = orderId;
        this.allotId = allotId;
        this.driverId = driverId;
        this.urls  = urls;
    }
}
