package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

import java.util.List;

/**
 * Uploads receipt images for a driver; returns a Boolean.
 */
@b(a = "TMSReceiptAPI", b = "uploadReceiptForDriver", c = Boolean.class)
public class TMSUploadReceiptForDriver implements c {

    private String orderId;
    private String allotId;
    private int driverId;
    /**
     * The list reference is stored as given, so changing it afterwards changes this request.
     */
    private List<String> urls;

    /**
     * All fields are private and set only here.
     */
    public TMSUploadReceiptForDriver(String orderId, String allotId, int driverId, List<String> urls){
        this.orderId = orderId;
        this.allotId = allotId;
        this.driverId = driverId;
        this.urls  = urls;
    }
}
