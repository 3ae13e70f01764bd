/*
 * Wraps AMap route search to compute driving routes and relays every route-result callback to the
 * listener given to the constructor. The constructor creates one RouteSearch on the application
 * context and registers this object as its listener, so each query sent through
 * calculateDriveRoute reports back here. The bus, drive and walk callbacks each look up the bridge
 * listener and forward the result with its code only when that listener implements the
 * route-search interface; otherwise the result is dropped. Only driving queries are sent from
 * here, but all three callbacks are still relayed.
 */
package com.alsalio.android.user.activity.map.search;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.alsalio.normandie.AbsApplication;
import com.umbra.common.bridge.base.BaseBridge;
import com.umbra.common.bridge.listener.ResponseListener;

import java.util.List;

/**
 * 图商的接口封装
 */
public class RouteSearchHelper extends BaseBridge implements RouteSearch.OnRouteSearchListener{

    //路络查询
    private RouteSearch routeSearch;
    public RouteSearchHelper(ResponseListener listener) {
        super(listener);
        initSearch();
    }

    private void initSearch(){
        //初始化routeSearch对象
        routeSearch = new RouteSearch(AbsApplication.instance);
        //监听路络事件回调
        routeSearch.setRouteSearchListener(this);
    }


    /**
     * passedByPoints are waypoints between the start and end in fromAndTo. An exception while
     * building or sending the query is printed and swallowed, so no callback follows.
     */
    public void calculateDriveRoute(RouteSearch.FromAndTo fromAndTo, List<LatLonPoint> passedByPoints){
        try {
            // The mode argument 2, the null avoid-area list and the empty avoid-road string are
            // fixed; only the endpoints and waypoints change per call.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, passedByPoints, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RouteSearch.OnRouteSearchListener routeListener(){
        ResponseListener listener = getUmbraListener();
        // Null when no listener was given or it lacks the route callback, so each relay method
        // needs only a null check.
        return ( listener == null || !(listener instanceof RouteSearch.OnRouteSearchListener) ) ? null : ( (RouteSearch.OnRouteSearchListener) listener );
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
        // The same lookup runs on each callback, so whichever listener the bridge holds at that
        // moment gets the result.
        RouteSearch.OnRouteSearchListener listener = routeListener();
        if ( listener != null ){
            listener.onBusRouteSearched(busRouteResult, i);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        RouteSearch.OnRouteSearchListener listener = routeListener();
        if ( listener != null ){
            listener.onDriveRouteSearched(driveRouteResult, i);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        RouteSearch.OnRouteSearchListener listener = routeListener();
        if ( listener != null ){
            listener.onWalkRouteSearched(walkRouteResult, i);
        }
    }
}
