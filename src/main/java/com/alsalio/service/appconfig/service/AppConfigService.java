/*
 * Declares one RPC operation that submits an application to open a new city region.
 */
package com.alsalio.service.appconfig.service;

import com.alsalio.service.appconfig.bean.CityApplyInfo;
import com.alsalio.odin.bridge.RpcResponse;

public interface AppConfigService {

    /**
     * 申请新开通地区
     * @param info 申请内容
     */
    public RpcResponse applyOpeningCity(CityApplyInfo info);
}
