/*
 * Fetches the car types for one city from a Hessian AppConfigService and reports the outcome to a
 * CarListCallback. Call setCityCode and setCallback before the request completes, because both
 * result paths read these fields without checking them.
 */
package com.alsalio.normandie.biz.cartype.request;

import com.alsalio.biz.patch.service.AppConfigService;
import com.alsalio.normandie.biz.cartype.callback.CarListCallback;
import com.alsalio.normandie.network.hessian.BaseHessianRequest;
import com.alsalio.service.appconfig.bean.car.CarInfo;

import java.util.List;

import org.json.JSONException;

public class CarListByCityRequest extends BaseHessianRequest {

    private String cityCode;
    private CarListCallback callback;

    public CarListByCityRequest(Class aClass, String s) {
        super(aClass, s);
    }

    @Override
    public void onFailed(String errorMessage) {
        // Transport failures share code -1 with the null-list and wrong-service-type cases below.
        callback.onError(-1,errorMessage);
    }

    @Override
    public void onGetServiceSuccess(Object serviceResult) throws JSONException {

        // Any result that is not an AppConfigService, null included, is treated as a connection
        // error.
        if (serviceResult instanceof AppConfigService){
            // The platform argument is fixed, so every request asks only for the Android car list
            // of cityCode.
            List<CarInfo> carInfos = ((AppConfigService) serviceResult).getCarListByCity(cityCode, "android");
            if (carInfos != null){
                // An empty list gets its own code -2, so callers can tell "no car types for this
                // city" apart from the -1 failures.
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

    public void setCityCode(String cityCode){
        this.cityCode = cityCode;
    }

    public void setCallback(CarListCallback callback){
        this.callback = callback;
    }
}
