/*
 * Declares a single RPC call that returns insurance fee level data.
 */
package com.alsalio.odin.bridge.insurance;

import com.alsalio.odin.bridge.RpcResponse;

public interface InsuranceService {

    /**
     * 获取保险费用信息
     *
     * @return
     */
    RpcResponse getInsuranceLevelData();
}
