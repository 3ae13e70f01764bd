// Stand-in for AMap's (Gaode) PoiSearch. There is no place service: a search is answered, on the
// main thread and with code 0, by one item named by the keyword, in the query's city, at the
// device's known point (KnownPoint). With no keyword or no known point the answer has no items.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.KnownPoint;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, findItems());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnPoiSearchListener l = listener;
                if (l != null) {
                    l.onPoiSearched(result, 0);
                }
            }
        });
    }

    private ArrayList<PoiItem> findItems() {
        ArrayList<PoiItem> items = new ArrayList<PoiItem>();
        String keyword = query == null ? null : query.getQueryString();
        if (keyword == null || keyword.trim().length() == 0 || query.getPageSize() < 1) {
            return items;
        }
        LatLonPoint point = KnownPoint.find(context);
        if (point == null) {
            return items;
        }
        String city = query.getCity() == null ? "" : query.getCity();
        PoiItem item = new PoiItem("", point, keyword, city + keyword);
        item.setCityName(city);
        items.add(item);
        return items;
    }
}
