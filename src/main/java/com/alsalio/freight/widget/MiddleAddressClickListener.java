/*
 * Opens address selection for one transit-stop row. The request carries addressType 1 and the
 * row's index, plus the row's current contact and address if set. The index was fixed when the row
 * was added, so after an earlier row is removed it can differ from the row's current place in the
 * layout.
 */
package com.alsalio.freight.widget;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;
import com.alsalio.android.user.base.BaseActivity;

class MiddleAddressClickListener implements View.OnClickListener {

    final AddMiddleAddressClickListener parent;
    final int position;
    final MiddleAddressInfoView itemView;

    MiddleAddressClickListener(AddMiddleAddressClickListener parent, int position, MiddleAddressInfoView itemView) {
        this.parent = parent;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        // The context is cast to BaseActivity below, so any other host context throws
        // ClassCastException.
        Intent intent = new Intent(parent.widget.getContext(), SelectAddressActivity.class);
        intent.putExtra("addressType", 1);
        intent.putExtra("position", position);

        //如果已经选择过地址，则传入已经选中的地址和联系人去选择页面
        if (null != itemView.getContact())
            intent.putExtra("contact", itemView.getContact());
        if (null != itemView.getAddress())
            intent.putExtra("address", itemView.getAddress());

        ((BaseActivity) parent.widget.getContext()).startActivityForResult(intent, 769);
        ((BaseActivity) parent.widget.getContext()).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
