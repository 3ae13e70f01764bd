/*
 * Runs the same dispatch list query as GetGroupDispatchInfoList but adds targetUid to the
 * transType and carMode filters, and declares DriverGroupDTO items under api.list.
 */
package com.alsalio.normandie.entity.tms;

import com.alsalio.normandie.entity.DriverGroupDTO;
import com.alsalio.normandie.network.okhttp.RpcMethod;
import com.alsalio.normandie.network.okhttp.RpcRequest;

@RpcMethod(service = "simpleGroupService", method = "getTargetGroupDispatchInfoList", result = DriverGroupDTO.class, path = "api.list")
public class GetTargetGroupDispatchInfoList implements RpcRequest {
    /**    非必填，0局限小车，1局限大车，2不限    */
    public int transType;
    /**   非必填，0否则大小车，1小车，2大车，3冷藏车   */
    public int carMode;
    /** 注意targetUid和useUid至少需要一个 */
    public String targetUid;
}
