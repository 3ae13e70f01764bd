package com.alsalio.normandie.biz.location;

/**
 * Hears the user's choice of another city, on the thread that saved it.
 */
public interface AddressChangeListener {

    void onCityChanged(String cityCode, String cityName);
}
