package com.alsalio.odin.bridge.utils;

import com.alsalio.odin.bridge.RpcResponse;

/**
 * areaLevel1 and areaLevel2 are passed as plain ints, with no range checked here.
 */
public interface UtilsService {


    /**
     * 获取欢迎页数据
     * @param areaLevel1
     * @param areaLevel2
     * @return
     */
    RpcResponse getAppWelcomeData(int areaLevel1, int areaLevel2);
}
