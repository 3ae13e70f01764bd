/*
 * Driver lookups: the caller's own record, one driver by uid, or several by a uid list.
 */
package com.alsalio.odin.bridge.driver;

import com.alsalio.odin.bridge.RpcResponse;

import java.util.List;

public interface DriverService {

    RpcResponse getMyself();

    RpcResponse get(String uid);

    RpcResponse getDriversByUidList(List<String> uidList);

}
