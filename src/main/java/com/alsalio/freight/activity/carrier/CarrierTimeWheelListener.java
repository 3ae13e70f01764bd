/*
 * Reacts to the time wheel of the delivery picker by reading the day index that
 * CarrierDateWheelListener saved in pickerSelection. The date wheel must have set that index
 * first, or the wrong day's list is used.
 */
package com.alsalio.freight.activity.carrier;

import android.view.View;

import com.umbra.widget.pickerview.lib.OnWheelChangedListener;
import com.umbra.widget.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.List;

/**
 * 时间具体到分钟第二个滚轮监听
 */
class CarrierTimeWheelListener implements OnWheelChangedListener {

    final CarrierOrderFragment fragment;

    CarrierTimeWheelListener(CarrierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // 判断前面改变不影响联动数据后面的滚轮
        if (fragment.timeStampOptions.size() < fragment.pickerSelection + 1) {
            return;
        }
        List<Integer> stampDatas = fragment.timeStampOptions.get(fragment.pickerSelection);
        if (stampDatas != null) {
            int timeStamp = stampDatas.get(newValue);
            Calendar calendar = Calendar.getInstance();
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
