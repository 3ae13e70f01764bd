/*
 * Signs by warehouse number through batchSignByWarehouseNumber, attaching a list of image strings,
 * and declares a Boolean result.
 */
package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

import java.util.List;

/**
 * 根据单据号签收(tms业务)
 */
@RpcMethod(service = "simpleOrderService", method = "batchSignByWarehouseNumber", result = Boolean.class)
public class BatchSignByWarehouseNumber implements RpcRequest {

    private String warehouseNumber;

    /**
     * The caller's list is kept by reference, and both private fields are fixed once the
     * constructor runs.
     */
    private List<String> imgs;

    public BatchSignByWarehouseNumber(String warehouseNumber, List<String> imgs){
        this.warehouseNumber = warehouseNumber;
        this.imgs = imgs;
    }

}
