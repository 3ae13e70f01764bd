package com.alsalio.normandie.ui.dialog;

/**
 * Holds the goods-info callback that the carrier order screen implements.
 */
public class GoodsInfoDialog {

    public interface OnGoodsInfoListener {
        void setWeight(double weight);

        void setVolume(double volume);

        void setQuantity(int quantity);
    }
}
