/*
 * A request to getGroupDispatchInfoList that declares DriverGroupDTO items under api.list and is
 * filtered by transport type and car mode.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

/**
 * 自动调度查询大车排班车组列表
 */
@RpcMethod(service = "simpleGroupService", method = "getGroupDispatchInfoList", result = DriverGroupDTO.class, path = "api.list")
public class GetGroupDispatchInfoList implements RpcRequest {

    /**
     * Both filters are int fields, so an unset filter holds 0 because an int cannot be null.
     */
    public int transType;

    public int carMode;
}
