package com.alsalio.normandie.biz.driver;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.user.GetDriverDetailOld;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.biz.driver.callback.DriverListCallback;
import com.alsalio.normandie.biz.request.callback.RequestCallback;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.entity.tms.FindDriversByGroup;
import com.alsalio.normandie.entity.tms.GetGroupDispatchInfoList;
import com.alsalio.normandie.entity.tms.GetTargetGroupDispatchInfoList;
import com.alsalio.normandie.entity.tms.QueryDriverRequestDTO;
import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.okhttp.OkHttpRequestTask;
import com.alsalio.normandie.network.okhttp.RpcRequest;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.normandie.network.service.adapter.ResponseCallbackAdapter;
import com.alsalio.odin.bridge.common.GEOPosition;
import com.alsalio.odin.bridge.points.PointsService;
import com.alsalio.service.user.api.v1.DriverGroupService;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.listener.ResultListener;

import java.util.List;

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

    /** The drivers the user (uid; null means the user himself) may send orders to, one page of List&lt;DriverEntity&gt;. */
    public void requestDrivers(String uid, ResponseListener<Object> listener, int requestCode, int pageIndex, int pageSize) {
        QueryDriverRequestDTO query = new QueryDriverRequestDTO();
        query.targetUid = uid;
        query.page = pageIndex;
        query.size = pageSize;
        FindDriversByGroup request = new FindDriversByGroup();
        request.request = query;
        post(request, requestCode, listener);
    }

    /** The drivers of the groups (gids: a JSON array of group ids), one page of List&lt;DriverEntity&gt;. */
    public void queryGroupDrivers(ResponseListener<Object> listener, int requestCode, int pageIndex, int pageSize,
                                  boolean online, String gids) {
        QueryDriverRequestDTO query = new QueryDriverRequestDTO();
        query.page = pageIndex;
        query.size = pageSize;
        query.online = online;
        query.gids = gids;
        FindDriversByGroup request = new FindDriversByGroup();
        request.request = query;
        request.gids = gids;
        post(request, requestCode, listener);
    }

    /** The groups the user may send orders to (List&lt;DriverGroupDTO&gt;): transType type, car mode carType (0 any). */
    public void requestDriverGroups(ResponseListener<Object> listener, int requestCode, int type, int carType) {
        GetGroupDispatchInfoList request = new GetGroupDispatchInfoList();
        request.transType = type;
        request.carMode = carType;
        post(request, requestCode, listener);
    }

    /** As requestDriverGroups, for the groups of the user uid. */
    public void requestDriverGroupsOfUser(ResponseListener<Object> listener, int requestCode, String uid, int type,
                                          int carType) {
        GetTargetGroupDispatchInfoList request = new GetTargetGroupDispatchInfoList();
        request.transType = type;
        request.carMode = carType;
        request.targetUid = uid;
        post(request, requestCode, listener);
    }

    /**
     * 司机列表 (DriverGroupService.getDriverGroup): one page of List&lt;Driver&gt; for the star rank
     * (uid), car types (null any), city (0 any), max sold orders, sorted by sortType.
     */
    public void queryDrivers(String starRank, List<Integer> carTypes, int cityCode, int maxSaleOrder, int pageNumber,
                             int pageSize, int sortType, DriverListCallback callback) {
        ServiceCallTask call = new ServiceCallTask("getDriverGroup", DriverGroupService.class,
                new Object[]{starRank, carTypes, cityCode, pageNumber, pageSize, sortType, maxSaleOrder});
        new BizSubmitTask(call, new ResponseCallbackAdapter(callback)).submit(0);
    }

    /** The user's favourite (collected) drivers, List&lt;Driver&gt;: DriverGroupService.getDriverList. */
    public void queryFavoriteDrivers(DriverListCallback callback) {
        ServiceCallTask call = new ServiceCallTask("getDriverList", DriverGroupService.class, new Object[0]);
        new BizSubmitTask(call, new ResponseCallbackAdapter(callback)).submit(0);
    }

    private static void post(RpcRequest request, int requestCode, ResponseListener<Object> listener) {
        new OkHttpRequestTask(listener, NetworkSwitcher.getInstance().getApiUrl())
                .setRequest(request).submit(requestCode);
    }

    /** The driver's information by user id / phone (DriverService.getDriverInfo, a DriverEntity). */
    public void getDriverInfo(String uid, int requestCode, ResultListener listener) {
        ServiceCallTask call = new ServiceCallTask("getDriverInfo",
                com.alsalio.service.user.api.v1.DriverService.class, new Object[]{uid});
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
