/*
 * Runs AMap keyword POI searches and passes the results to the listener given to the constructor.
 * Each searchPoi call builds a fresh query and PoiSearch object, so no search state is kept
 * between calls. Results arrive in onPoiSearched, which forwards them only when the bridge
 * listener also implements the POI listener interface.
 */
package com.alsalio.android.user.activity.map.search;

import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.alsalio.normandie.AbsApplication;
import com.umbra.common.bridge.base.BaseBridge;
import com.umbra.common.bridge.listener.ResponseListener;

public class PoiSearchHelper extends BaseBridge implements PoiSearch.OnPoiSearchListener {


    public PoiSearchHelper(ResponseListener listener) {
        super(listener);
        init();
    }

    private void init(){

    }

    /**
     * Any exception while building or starting the search is printed and swallowed, and then no
     * callback follows for that call.
     */
    public void searchPoi(String key, String city){
        try {
            //第一个参数表示查询的关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            PoiSearch.Query query = new PoiSearch.Query(key, "", city);
            //设置每页最多返回多少条PoiItem
            query.setPageSize(10);

            PoiSearch poiSearch = new PoiSearch(AbsApplication.instance,query);
            //设置数据返回的监听器
            poiSearch.setOnPoiSearchListener(this);
            // The search object is not kept; this helper's onPoiSearched receives its result.
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        ResponseListener listener = getUmbraListener();
        // Other listener types get nothing; the result code i is passed through as is.
        if ( listener != null && listener instanceof PoiSearch.OnPoiSearchListener ){
            ((PoiSearch.OnPoiSearchListener)listener).onPoiSearched(poiResult, i);
        }
    }

}
