/*
 * Remote contract returning RpcResponse results for a long-distance listing and a city opening
 * application.
 */
package com.alsalio.service.appconfig;

import com.alsalio.service.appconfig.bean.CityApplyInfo;
import com.alsalio.odin.bridge.RpcResponse;

public interface AppConfigService {

   RpcResponse getLongDistanceList();

   RpcResponse applyOpeningCity(CityApplyInfo cityApplyInfo);
}
