/*
 * Asks the carrier list activity to confirm deleting this row's member by uid when the row is
 * long-pressed.
 */
package com.alsalio.freight.activity.carrier;

import android.view.View;

import com.alsalio.normandie.entity.TtmsMemberEntity;

/**
 * 长按车主监听
 */
class CarrierMemberLongClickListener implements View.OnLongClickListener {

    final ChooseCarrierActivity.CarrierAdapter holder;

    final TtmsMemberEntity member;

    CarrierMemberLongClickListener(ChooseCarrierActivity.CarrierAdapter holder, TtmsMemberEntity member) {
        this.holder = holder;
        this.member = member;
    }

    @Override
    public boolean onLongClick(View v) {
        // 确认删除
        holder.activity.confirmDelete(member.uid);
        // Returning true consumes the long press, so the row's normal click does not also fire.
        return true;
    }
}
