package com.alsalio.service.user.api.v1;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.DriverInfo;
import com.alsalio.service.user.api.entities.UploadFile;

import java.util.Map;

/**
 * Driver profile and image calls. Short-haul and long-haul drivers have separate set and upload
 * methods, but they take the same DriverInfo and image map types.
 */
public interface DriverService {

    /**
     * 设置司机信息
     * @param driverInfo
     * @return
     */
    public RpcResponse setDriverInfo(DriverInfo driverInfo);

    /**
     * 上传司机图像
     * @param imgDatas 图片资源 (身份证正面/反面，驾照，行驶证，车辆照片，照片)
     * @return
     */
    @Deprecated
    public RpcResponse uploadDriverImages(Map<String,UploadFile> imgDatas);

    /**
     * 上传baidunes 的司机图像
     * @param imgDatas 图片资源 (身份证正面/反面，驾照，行驶证，车辆照片，照片)
     * @return
     */
    public RpcResponse uploadDriverImagesV2(Map<String,UploadFile> imgDatas);

    /**
     * 设置长途司机信息
     * @param driverInfo
     * @return
     */
    public RpcResponse setLongDriverInfo(DriverInfo driverInfo);

    /**
     * 上传长途司机图像
     * @param imgDatas 图片资源 (身份证正面/反面，驾照，行驶证，车辆照片，照片)
     * @return
     */
    public RpcResponse uploadLongDriverImages(Map<String,UploadFile> imgDatas);

    /**
     * Looks a driver up by user id, while the set and upload methods take no uid.
     */
    public RpcResponse getDriverInfo(String uid);

    /**
     * 司机的简单信息展示, 例如评价、接单数
     * @param uid
     * @return
     */
    public RpcResponse getDriverBrief(String uid);

    /**
     * 获取排行积分规则
     * @return
     */
    public RpcResponse getRankList();
}
