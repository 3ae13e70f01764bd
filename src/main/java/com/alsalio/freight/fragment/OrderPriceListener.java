/*
 * Receives weight, volume and piece count from the goods input dialog. Each value is stored on the
 * fragment and shown in the goods view, then the order listener rechecks limits if one is set.
 */
package com.alsalio.freight.fragment;

import com.alsalio.normandie.ui.dialog.GoodsInputDialog;

class OrderPriceListener implements GoodsInputDialog.GoodsInputListener {

    final CustomOrderFragFragment fragment;

    OrderPriceListener(CustomOrderFragFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWeightInput(double weight) {
        fragment.weight = weight;
        fragment.goodsView.setWeight(weight);
        // The value is saved before checkLimits runs, so the check happens after the fragment
        // already holds the new weight.
        if (null != fragment.orderListener) {
            fragment.orderListener.checkLimits();
        }
    }

    @Override
    public void onVolumeInput(double productVolume) {
        fragment.volume = productVolume;
        fragment.goodsView.setVolume(productVolume);
        if (null != fragment.orderListener)
            fragment.orderListener.checkLimits();
    }

    @Override
    public void onCountInput(int number) {
        fragment.pieceNumber = number;
        fragment.goodsView.setPack(number);
        if (null != fragment.orderListener)
            fragment.orderListener.checkLimits();
    }
}
