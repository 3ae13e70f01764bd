/*
 * Opens address selection for one intermediate stop, passing its index and any current contact and
 * address so the picker can start from them.
 */
package com.alsalio.freight.fragment;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.delivery.SelectAddressActivity;
import com.alsalio.freight.widget.MiddleAddressInfoView;

class SelectAddressClickListener implements View.OnClickListener {

    final MiddleAddressInfoView addressView;
    final CustomOrderBaseFragment fragment;
    final int position;

    SelectAddressClickListener(CustomOrderBaseFragment fragmnet,
                               int position, MiddleAddressInfoView addressView) {
        this.fragment = fragmnet;
        this.position = position;
        this.addressView = addressView;
    }

    @Override
    public void onClick(View v) { // 选择中转点地址
        Intent intent = new Intent(this.fragment.getActivity(),
                SelectAddressActivity.class);

        // addressType 1 is sent for intermediate stops; the contact and address extras are left
        // out when they are null.
        intent.putExtra("addressType", 1);
        intent.putExtra("position", this.position);
        if (this.addressView.getContact() != null) {
            intent.putExtra("contact",
                    this.addressView.getContact());
        }
        if (this.addressView.getAddress() != null) {
            intent.putExtra("address",
                    this.addressView.getAddress());
        }
        // Started from the activity, so request code 769 returns to the activity's
        // onActivityResult, not the fragment's.
        this.fragment.getActivity().startActivityForResult(intent, 769);
    }
}
