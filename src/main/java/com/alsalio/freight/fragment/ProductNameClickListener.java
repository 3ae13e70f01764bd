/*
 * Opens the product name screen from the order form, passing the goods view's current remark as
 * the existing name, along with the constant 111.
 */
package com.alsalio.freight.fragment;

import android.view.View;

import com.alsalio.freight.activity.ProductNameActivity;

class ProductNameClickListener implements View.OnClickListener {

    final CustomOrderFragFragment fragment;

    ProductNameClickListener(CustomOrderFragFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final String productName = fragment.goodsView.getRemark();
        ProductNameActivity.start(
                fragment.getActivity(),
                productName, 111);
    }
}
