package com.alsalio.normandie.biz.driver;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.user.GetDriverDetailOld;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.biz.request.callback.RequestCallback;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.points.PointsService;
import com.alsalio.service.user.api.v1.DriverGroupService;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * 司机模块: finding drivers (nearby, by city rank, of a group), their details, and collecting favourite drivers.
 * Reached through BizManager; its calls go to the server through the RPC transports
 * (BizSubmitTask over the service interfaces, or OkHttpRequestTask for the api requests).
 */
public class DriverModule {

    /** Request code of a collect call; the callback hears it back. */
    public static final int COLLECT_DRIVER = 0x2101;

    /** 收藏司机 (by the driver's phone number). */
    public void favoriteDriver(String phone, RequestCallback callback) {
        collectDriver(phone, callback);
    }

    /** 收藏司机: DriverGroupService.collectDriver. */
    public void collectDriver(String phone, RequestCallback callback) {
        ServiceCallTask call = new ServiceCallTask("collectDriver", DriverGroupService.class,
                new Object[]{phone});
        new BizSubmitTask(call, new RequestCallbackListener(callback)).submit(COLLECT_DRIVER);
    }

    /** 同城司机排行: the list of PointsTopListNodeDTO reaches the listener under requestCode. */
    public void queryCityTopList(ResultListener listener, int requestCode, int cityCode, int size) {
        ServiceCallTask call = new ServiceCallTask("getTopListByCity", PointsService.class,
                new Object[]{cityCode, size});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /**
     * 附近司机: the DriverInGroupDTO list of the drivers within distance (km) of the position
     * reaches the listener under requestCode; returns the request's id, by which it can be
     * cancelled.
     */
    public String queryNearbyDrivers(ResultListener listener, int requestCode, GEOPosition position, int distance) {
        ServiceCallTask call = new ServiceCallTask("getNearbyDriverList", com.alsalio.odin.bridge.driver.GroupService.class,
                new Object[]{position, distance});
        return new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** 附近司机排行 within maxDistance of the position. */
    public void queryNearbyTopList(ResultListener listener, int requestCode, GEOPosition position,
            double maxDistance) {
        ServiceCallTask call = new ServiceCallTask("getNearbyTopList", PointsService.class,
                new Object[]{position, maxDistance});
        new BizSubmitTask(call, new ResponseCallbackAdapter(listener)).submit(requestCode);
    }

    /** 司机详情: POST /v1/user/get_driver_detail; the JSON answer reaches the listener. */
    public void queryDriverDetail(String driverId, BaseHttpRequest.OnCompletedListener listener) {
        GetDriverDetailOld.QueryParameter parameter = new GetDriverDetailOld.QueryParameter();
        parameter.driverId = driverId;
        GetDriverDetailOld request = new GetDriverDetailOld(NetworkSwitcher.getInstance().getServiceUrl("user"));
        request.setToken(UserSession.getToken());
        request.setTimeout(15000);
        try {
            request.setBody(parameter);
            request.setOnCompletedListener(listener);
            if (listener instanceof BaseHttpRequest.OnExceptionListener) {
                request.setOnExceptionListener((BaseHttpRequest.OnExceptionListener) listener);
            }
            request.request();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
