package com.alsalio.android.user.widget.pickerview.popup;

import android.content.Context;
import android.widget.PopupWindow;

import com.umbra.widget.pickerview.OptionsPickerWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择：第一个轮子是今天起的 7 天，第二个是整点。确定后回调所选时刻的毫秒值，以及它是否
 * 晚于现在（可用）。
 */
public class TimePickerPopup {

    public interface OnTimeSelectListener {
        void onTimeSelect(long timestamp, boolean enable);
    }

    static final int DAYS = 7;

    private final int dayIndex;
    private final int hourIndex;
    private OnTimeSelectListener listener;

    /**
     * @param dayIndex  day shown first (0 is today)
     * @param hourIndex hour shown first
     */
    public TimePickerPopup(int dayIndex, int hourIndex) {
        this.dayIndex = dayIndex;
        this.hourIndex = hourIndex;
    }

    public TimePickerPopup setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupWindow create(Context context) {
        Calendar today = startOfToday();
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        List<String> days = new ArrayList<String>();
        List<List<String>> hours = new ArrayList<List<String>>();
        List<String> hourLabels = new ArrayList<String>();
        for (int h = 0; h < 24; h++) {
            hourLabels.add(String.format(Locale.CHINA, "%02d:00", h));
        }
        for (int d = 0; d < DAYS; d++) {
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DAY_OF_MONTH, d);
            days.add(d == 0 ? "今天" : dayFormat.format(day.getTime()));
            hours.add(hourLabels);
        }
        OptionsPickerWindow window = new OptionsPickerWindow(context);
        window.setPicker(days, hours, null, false);
        window.setSelectOptions(dayIndex, hourIndex);
        window.setOnSelectListener(new TimeSelectForwarder(this));
        return window;
    }

    final void onSelected(int day, int hour) {
        Calendar time = startOfToday();
        time.add(Calendar.DAY_OF_MONTH, day);
        time.set(Calendar.HOUR_OF_DAY, hour);
        long timestamp = time.getTimeInMillis();
        if (listener != null) {
            listener.onTimeSelect(timestamp, timestamp > System.currentTimeMillis());
        }
    }

    private static Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
