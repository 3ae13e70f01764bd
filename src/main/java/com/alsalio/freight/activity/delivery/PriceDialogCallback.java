/*
 * Receives the total typed into the price dialog: zero is rejected with a tip, any other value is
 * stored as changePrice and shown, and, when the activity holds price types, a temporary-price
 * request is sent for that one total.
 */
package com.alsalio.freight.activity.delivery;

import com.alsalio.normandie.entity.PriceTypeEntity;
import com.alsalio.normandie.ui.dialog.PriceInputDialog;

import java.util.ArrayList;

class PriceDialogCallback implements PriceInputDialog.OnPriceInputListener {
    final PriceDialogClickListener parentListener;

    PriceDialogCallback(PriceDialogClickListener dialogClickListener){
        this.parentListener = dialogClickListener;
    }

    @Override
    public void onPriceInput(int priceTotal) {
        if (priceTotal == 0) {
            this.parentListener.activity.showTips("输入价格应该大于0");
        } else {
            this.parentListener.activity.changePrice = priceTotal;
            this.parentListener.activity.showTotalPrice(priceTotal);
            if (this.parentListener.activity.priceTypeEntity != null) {
                PriceTypeEntity priceTypeEntity = new PriceTypeEntity();
                priceTypeEntity.longDistance = false;
                priceTypeEntity.priceBeanList = new ArrayList<>();
                PriceTypeEntity.PriceBean priceBean = new PriceTypeEntity.PriceBean();
                priceBean.payType = 1;
                priceBean.priceTotal = priceTotal;
                // Copies the key of the first existing bean with payType 1; with none, the new
                // bean keeps its unset key. Example: existing beans (type 2, key A) and (type 1,
                // key B) give a single new bean of type 1 with key B and the typed total.
                for (int i = 0; i < this.parentListener.activity.priceTypeEntity.priceBeanList.size(); i++) {
                    PriceTypeEntity.PriceBean priceBean1 = this.parentListener.activity.priceTypeEntity.priceBeanList.get(i);
                    if (priceBean1.payType == 1) {
                        priceBean.pricePublicKey = priceBean1.pricePublicKey;
                        break;
                    }
                }
                priceTypeEntity.priceBeanList.add(priceBean);
                this.parentListener.activity.sendGetTempPriceRequest(priceTypeEntity);
            }
        }
    }
}
