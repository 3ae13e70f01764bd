/*
 * Reacts to the day wheel of the delivery-time picker: it records the chosen day in the fragment's
 * pickerSelection, which CarrierTimeWheelListener reads later, and for a later day may move the
 * time wheel to a default slot. The slot's epoch-second timestamp is turned into an hour, and the
 * picker's tip view is shown for hours 20 through 5 and hidden otherwise.
 */
package com.alsalio.freight.activity.carrier;

import android.view.View;

import com.umbra.widget.pickerview.lib.OnWheelChangedListener;
import com.umbra.widget.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.List;

/**
 * 第一个滚轮监听
 */
class CarrierDateWheelListener implements OnWheelChangedListener {

    final CarrierOrderFragment fragment;

    CarrierDateWheelListener(CarrierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // 判断前面改变不影响联动数据后面的滚轮
        if (fragment.timeStampOptions.size() < newValue + 1) {
            return;
        }
        // 纪录当前选中的天,如果改变了那么天里面的时间也会重新设置
        fragment.pickerSelection = newValue;

        // 判断当前联动的下面数据是否为空
        List<Integer> stampDatas = fragment.timeStampOptions.get(newValue);
        if (stampDatas != null) {
            int timeStamp = 0;
            // 如果不是今天且数据不少于7个，取第7个并选中，否则取第一个数据
            if (newValue > 0 && stampDatas.size() >= 7) {
                timeStamp = stampDatas.get(6);
                fragment.pickerView.setCurrentItem(newValue, 6);
            } else {
                timeStamp = stampDatas.get(0);
            }
            Calendar calendar = Calendar.getInstance();
            // Timestamps are in seconds, and the long literal keeps the product from overflowing
            // int.
            calendar.setTimeInMillis(timeStamp * 1000L);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour > 19 || hour <= 5) {
                fragment.pickerView.getTipView().setVisibility(View.VISIBLE);
            } else {
                fragment.pickerView.getTipView().setVisibility(View.GONE);
            }
        }
    }
}
