package com.alsalio.normandie.entity.tms.driver;

import com.alsalio.normandie.network.okhttp.a.b;
import com.alsalio.normandie.network.okhttp.a.c;

import java.util.List;

/**
 * 根据单据号签收(tms业务)
 */
@b(a = "simpleOrderService", b = "batchSignByWarehouseNumber", c = Boolean.class)
public class BatchSignByWarehouseNumber implements c {

    /**
     * Set only through the constructor.
     */
    private String warehouseNumber;

    private List<String> imgs;

    /**
     * The imgs list reference is kept as given.
     */
    public BatchSignByWarehouseNumber(String warehouseNumber, List<String> imgs){
        this.warehouseNumber = warehouseNumber;
        this.imgs = imgs;
    }

}
