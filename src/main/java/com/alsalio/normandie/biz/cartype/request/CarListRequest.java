/*
 * Fetches the full Android car type list from a Hessian AppConfigService and passes the outcome to
 * a CarListCallback set beforehand. Results use the same codes as the by-city request: -1 for
 * failure, null or wrong service type, and -2 for an empty list.
 */
package com.alsalio.normandie.biz.cartype.request;

import com.alsalio.biz.patch.service.AppConfigService;
import com.alsalio.normandie.biz.cartype.callback.CarListCallback;
import com.alsalio.normandie.network.hessian.BaseHessianRequest;
import com.alsalio.service.appconfig.bean.car.CarInfo;

import java.util.List;

public class CarListRequest extends BaseHessianRequest {

    private CarListCallback callback;

    public CarListRequest(Class aClass, String s) {
        super(aClass, s);
    }

    @Override
    public void onFailed(String errorMessage) {
        callback.onError(-1,errorMessage);
    }

    @Override
    public void onGetServiceSuccess(Object serviceResult) {

        // A non-AppConfigService result, including null, is reported as a connection error with
        // code -1.
        if (serviceResult instanceof AppConfigService){
            List<CarInfo> carInfos = ((AppConfigService) serviceResult).getCarList("android");
            if (carInfos != null){
                // Only a non-empty list counts as success; an empty one is reported with code -2.
                if (carInfos.size() > 0){
                    callback.onSuccess(carInfos);
                }else {
                    callback.onError(-2,"暂无车型数据");
                }
            }else {
                callback.onError(-1, "无法获取服务器数据!");
            }
        }else{
            callback.onError(-1, "连接服务器异常");
        }
    }

    public void setCallback(CarListCallback callback){
        this.callback = callback;
    }
}
