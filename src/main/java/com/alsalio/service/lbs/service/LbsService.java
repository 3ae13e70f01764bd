package com.alsalio.service.lbs.service;

import com.alsalio.service.lbs.bean.LocationInfo;
import com.alsalio.service.lbs.bean.PositionInfo;

/**
 * Both uploads take the user id plus a position payload and return nothing.
 */
public interface LbsService {

    /**
     * 上传位置信息
     * @param uid
     * @param location
     */
    public void uploadPosition(String uid, PositionInfo location);

    /**
     * 上传位置
     * @param uid
     * @param location
     */
    public void uploadLocation(String uid, LocationInfo location);
}
