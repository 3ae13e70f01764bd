/*
 * Opens the order screen for one carrier row when tapped, passing the member's uid and company
 * name and using the adapter's activity as the launching context.
 */
package com.alsalio.freight.activity.carrier;

import android.view.View;

import com.alsalio.normandie.entity.TtmsMemberEntity;

/**
 * 车主点击事件监听
 */
class CarrierMemberClickListener implements View.OnClickListener {

    final ChooseCarrierActivity.CarrierAdapter holder;
    final TtmsMemberEntity member;

    CarrierMemberClickListener(ChooseCarrierActivity.CarrierAdapter holder, TtmsMemberEntity member) {
        this.holder = holder;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        CarrierOrderActivity.launch(member.uid, member.companyName, holder.activity);
    }
}
