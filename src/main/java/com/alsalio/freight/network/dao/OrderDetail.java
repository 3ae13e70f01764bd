/*
 * Reply of the order detail query, bundling the order header, its cargo lines and its fee record
 * in one serializable object.
 */
package com.alsalio.freight.network.dao;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {


    private static final long serialVersionUID = 1L;
    public OrderModel order;

    public List<CargoModel> cargos;

    public OrderFeeDto orderFee;

    /***
     * 代收款方式
     */
    public String collectionType = "现金";



}
