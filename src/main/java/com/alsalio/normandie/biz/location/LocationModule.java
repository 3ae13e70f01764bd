package com.alsalio.normandie.biz.location;

import com.alsalio.android.user.base.BaseFragment;
import java.io.IOException;
import com.alsalio.normandie.biz.request.callback.RequestCallback;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.activity.config.LocationStore;
import com.alsalio.normandie.biz.city.CityCache;
import com.alsalio.normandie.biz.config.CityBiz;
import com.alsalio.normandie.biz.location.callback.LocationCallback;
import com.alsalio.normandie.entity.AddressEntity;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位与城市模块: the city business of CityBiz (the chosen city, the open city list, the city's
 * ads and car prices) plus the device's location and the city the user last confirmed (the
 * "location city").
 */
public class LocationModule extends CityBiz {

    /** Hears the answer of one requestLocation: the fix as an address, or a message. */
    public interface LocationListener {
        void onMsg(String msg, AddressEntity entity);
    }

    private final List<LocationCallback> locationListeners = new ArrayList<LocationCallback>();
    private final List<LocationListener> pendingRequests = new ArrayList<LocationListener>();
    private AddressChangeListener addressChangeListener;
    private LocationClient locationClient;
    private KDLocationEntity currentLocation;

    @Override
    public void onStart() {
        super.onStart();
        requestLocation((LocationListener) null);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /** The callback hears every fix from now on. */
    public synchronized void addLocationListener(LocationCallback listener) {
        if (listener != null && !locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }
    }

    /**
     * Asks the location client for a fix, which reaches the listener (when given) and the
     * location callbacks; returns the last fix, or null before the first.
     */
    public KDLocationEntity requestLocation(LocationListener listener) {
        synchronized (this) {
            if (listener != null) {
                pendingRequests.add(listener);
            }
        }
        if (locationClient == null) {
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            locationClient = new LocationClient(AbsApplication.instance);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new LocationFixListener(this));
        }
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
        return getCurrentLocation();
    }

    void onLocationFix(double lat, double lng, String addressText) {
        KDLocationEntity location = new KDLocationEntity();
        location.lat = lat;
        location.lng = lng;
        location.address = addressText;
        location.poiName = addressText;
        location.cityCode = getCityCode();
        location.cityName = getCityName();
        List<LocationCallback> listeners;
        List<LocationListener> requests;
        synchronized (this) {
            currentLocation = location;
            listeners = new ArrayList<LocationCallback>(locationListeners);
            requests = new ArrayList<LocationListener>(pendingRequests);
            pendingRequests.clear();
        }
        for (LocationCallback listener : listeners) {
            listener.onLocationReceived(location);
        }
        if (!requests.isEmpty()) {
            AddressEntity address = addressOf(location);
            for (LocationListener request : requests) {
                request.onMsg(null, address);
            }
        }
    }

    /** Tells the waiting requests that the attempt gave no fix. */
    void onLocationFailed() {
        List<LocationListener> requests;
        synchronized (this) {
            requests = new ArrayList<LocationListener>(pendingRequests);
            pendingRequests.clear();
        }
        for (LocationListener request : requests) {
            request.onMsg(null, null);
        }
    }

    /**
     * The last fix, or null before the first one; a location set by hand on the test screen
     * (LocationStore) stands before it.
     */
    public synchronized KDLocationEntity getCurrentLocation() {
        KDLocationEntity manual = LocationStore.getLocation();
        return manual != null ? manual : currentLocation;
    }

    /** The address of the last fix (its place name and address as the fix has them), or null before the first. */
    public AddressEntity getLastAddress() {
        KDLocationEntity location = getCurrentLocation();
        return location == null ? null : addressOf(location);
    }

    /** The address of a fix: its place name and address as the fix has them. */
    private static AddressEntity addressOf(KDLocationEntity location) {
        AddressEntity address = new AddressEntity();
        address.setLocation(location);
        address.setCity(location.cityName);
        address.setAddress(location.address);
        address.setName(location.poiName);
        return address;
    }

    /** Asks for one fix for the callback: the fix, or the reason there is none. */
    public KDLocationEntity requestLocation(LocationBiz.LocationCallback callback) {
        return requestLocation(new CallbackLocationListener(callback, null));
    }

    /**
     * The last fix (or null); a new fix is asked for (for the listener when given), so a reader
     * without a listener (the address map's locate button) is not left with no or an old fix.
     */
    public KDLocationEntity getLocation(com.alsalio.normandie.biz.location.listener.LocationListener listener) {
        return requestLocation(listener == null ? null : new CallbackLocationListener(null, listener));
    }

    /** Forgets the last fix and the location set by hand. */
    public synchronized void clearLocation() {
        LocationStore.setLocation(null);
        currentLocation = null;
    }

    /** The name of the chosen city. */
    public String getCurrentCity() {
        return getCityName();
    }

    /** Reverse geocodes the point (within radius metres); the answer goes to the listener. */
    public void searchRegeocode(LatLonPoint point, float radius, GeocodeSearch.OnGeocodeSearchListener listener) {
        GeocodeSearch search = new GeocodeSearch(AbsApplication.instance);
        search.setOnGeocodeSearchListener(listener);
        search.getFromLocationAsyn(new RegeocodeQuery(point, radius, GeocodeSearch.AMAP));
    }

    /** Searches the places named by the keyword in the city; the answer goes to the listener. */
    public void searchPoi(String keyword, String city, PoiSearch.OnPoiSearchListener listener) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city == null ? "" : city);
        query.setPageSize(20);
        PoiSearch search = new PoiSearch(AbsApplication.instance, query);
        search.setOnPoiSearchListener(listener);
        search.searchPOIAsyn();
    }

    /** The code of the city the user last confirmed. */
    public String getLocationCityCode() {
        return getCityCodePre();
    }

    public void saveLocationCity(String code, String name) {
        saveCityPre(code, name);
    }

    /** Saves the chosen city and tells the address change listener. */
    @Override
    public void saveCity(String code, String name) {
        super.saveCity(code, name);
        AddressChangeListener listener = addressChangeListener;
        if (listener != null) {
            listener.onCityChanged(getCityCode(), getCityName());
        }
    }

    public void setAddressChangeListener(AddressChangeListener listener) {
        this.addressChangeListener = listener;
    }

    /** The cache of the open cities, as the last city list request stored them. */
    public CityCache getCityDao() {
        return getCityQuery();
    }

    /** Loads the open cities into the cache; the listener gets the answer under id. */
    public void loadCities(ResponseListener listener, int id) {
        requestActiveCityList(listener, id);
    }

    public boolean isCityOpened(String cityCode) {
        return !StringUtil.isEmpty(cityCode) && getCityQuery().getCityByCode(cityCode) != null;
    }

    /**
     * The whole-truck car modes (use type 1) with their prices at the last fix when there is one;
     * the order form reads them from the cache (CustomOrderActivity2.loadCarInfos).
     */
    public void requestCityInfo(int cityCode, int id, ResponseListener listener) {
        KDLocationEntity location = getCurrentLocation();
        double lat = location == null ? 0d : location.lat;
        double lng = location == null ? 0d : location.lng;
        requestCarModePrices(1, lat, lng, id, listener);
    }

    /** The ads available in the city. */
    public void requestCityConfig(int cityCode, int id, BaseFragment fragment) {
        requestAvailableAds(cityCode, id, fragment);
    }

    /** Request code of the ad list of the ad screen. */
    public static final int REQUEST_ADS = 0x2301;

    /**
     * The ad position of the ad screen: the signed-in user's type, or "" when no one is signed in.
     * The fetched ads are cached under "adImageJson" + this key.
     */
    public String getAdKey() {
        int userType = UserSession.getUserType();
        return userType == 0 ? "" : String.valueOf(userType);
    }

    /**
     * Fetches the ads of the position and caches them (see getAdKey); the callback is told on the
     * main thread. A key that is not a position number is refused with an IOException.
     */
    public void requestAds(String key, RequestCallback callback) throws IOException {
        int position;
        try {
            position = Integer.parseInt(key);
        } catch (NumberFormatException e) {
            throw new IOException("ad key is not a position: " + key, e);
        }
        requestPostBeans(position, REQUEST_ADS, new AdRequestListener(callback));
    }
}
