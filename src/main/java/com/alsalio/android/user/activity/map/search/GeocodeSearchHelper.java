/*
 * Wraps the AMap geocode search so that reverse-geocode results reach the listener given to the
 * constructor. The constructor builds one GeocodeSearch on the application context and registers
 * this object as its callback, so every query sent through regeocodeAsync reports back here. Each
 * callback forwards the result and its code only when the bridge listener also implements the
 * geocode listener interface; otherwise the result is dropped.
 */
package com.alsalio.android.user.activity.map.search;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.alsalio.normandie.AbsApplication;
import com.umbra.common.bridge.base.BaseBridge;
import com.umbra.common.bridge.listener.ResponseListener;

/**
 * 图商的接口封装
 */
public class GeocodeSearchHelper extends BaseBridge implements GeocodeSearch.OnGeocodeSearchListener{

    //地理编码查询
    private GeocodeSearch search;
    public GeocodeSearchHelper(ResponseListener listener) {
        super(listener);
        initSearch();
    }

    private void initSearch(){
        search = new GeocodeSearch(AbsApplication.instance);
        //监听地理编码事件回调
        search.setOnGeocodeSearchListener(this);
    }

    /**
     * Returns at once; the result arrives later in onRegeocodeSearched on the search object set up
     * by the constructor.
     */
    public void regeocodeAsync(RegeocodeQuery query){
        search.getFromLocationAsyn(query);
    }

    private GeocodeSearch.OnGeocodeSearchListener geocodeListener(){
        ResponseListener listener = getUmbraListener();
        // Null when no listener was given or it lacks the geocode callback, so both callbacks need
        // only a null check.
        return ( listener == null || !(listener instanceof GeocodeSearch.OnGeocodeSearchListener) ) ? null : ( (GeocodeSearch.OnGeocodeSearchListener) listener );
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        GeocodeSearch.OnGeocodeSearchListener listener = geocodeListener();
        if ( listener != null ){
            // The int is the SDK's result code and is passed on unchanged.
            listener.onRegeocodeSearched(regeocodeResult, i);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        GeocodeSearch.OnGeocodeSearchListener listener = geocodeListener();
        if ( listener != null ){
            listener.onGeocodeSearched(geocodeResult, i);
        }
    }
}
