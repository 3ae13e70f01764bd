/*
 * Receives the location lookup result for the order fragment and hides its loading indicator. On
 * success it fills an AddressEntity from the located place and sets it as the start address; on
 * failure it shows the error text.
 */
package com.alsalio.freight.activity.carrier;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.biz.location.LocationBiz;
import com.alsalio.normandie.entity.AddressEntity;

/**
 * 定位结果回调
 */
class CarrierLocationCallback implements LocationBiz.LocationCallback {

    final CarrierOrderFragment fragment;

    CarrierLocationCallback(CarrierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationSuccess(KDLocationEntity result) {
        // Results can arrive after the screen is gone, so nothing is touched when the activity is
        // detached or finishing.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // 隐藏加载框
        fragment.hideLoading();
        // 创建信息实体
        AddressEntity addressEntity = new AddressEntity();
        addressEntity.setLocation(result);
        addressEntity.setAddress(result.address);
        addressEntity.setCity(result.cityName);
        addressEntity.setName(result.poiName);
        // 地址赋值
        fragment.addressInfo.setStartAddress(addressEntity);
    }

    @Override
    public void onLocationFailed(String error) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // 隐藏加载框
        fragment.hideLoading();
        // 显示错误
        fragment.showError(error);
    }
}
