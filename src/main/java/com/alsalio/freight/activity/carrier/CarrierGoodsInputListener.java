package com.alsalio.freight.activity.carrier;

import com.alsalio.normandie.ui.dialog.GoodsInputDialog;

/**
 * 货物输入监听: hands the weight, volume and count typed in the goods view to the order form.
 */
class CarrierGoodsInputListener implements GoodsInputDialog.GoodsInputListener {

    final CarrierOrderFragment fragment;

    CarrierGoodsInputListener(CarrierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVolumeInput(double volume) {
        fragment.setVolume(volume);
    }

    @Override
    public void onWeightInput(double weight) {
        fragment.setWeight(weight);
    }

    @Override
    public void onCountInput(int count) {
        fragment.setQuantity(count);
    }
}
