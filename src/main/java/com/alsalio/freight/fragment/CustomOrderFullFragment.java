/*
 * Builds the full-load order form. The inherited order info view is switched to full load with car
 * options shown, and the content container is filled with a car-type card once showCarTypes
 * receives the car list. An order passed as the "order" argument is read in onViewCreated, and
 * showCarTypes later applies its relation lock, car mode and side door. Delivery times are built
 * as in the goods variant but from the unrounded hour. The first slot is selected after creation,
 * and onResume rebuilds the lists when the hour changes or the minute crosses the half hour.
 */
package com.alsalio.freight.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alsalio.android.user.util.DateUtil;
import com.alsalio.freight.R;
import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.alsalio.freight.widget.WidgetDeliveryOrderCarTypeView;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.service.appconfig.bean.car.CarInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomOrderFullFragment extends CustomOrderBaseFragment {
    private static final String TAG = CustomOrderFullFragment.class.getSimpleName();

    /**
     * Order taken from the fragment arguments; it stays null when none was given, and showCarTypes
     * then keeps its default selection.
     */
    OrderEntity order;

    private WidgetDeliveryOrderCarTypeView carTypeView;

    private ProgressDialog progressDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            order = (OrderEntity) getArguments().getSerializable("order");
        }

        //反显钟点
        selectTimeSlot(0);
    }

    private void initView(View view) {
        getOrderInfoView().setFullLoad(true);
        getOrderInfoView().setShowCarOptions(true);
        // The slot lists must exist before onViewCreated calls selectTimeSlot.
        buildTimeOptions();
    }


    /**
     * Every result is ignored, and the superclass method is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public WidgetDeliveryOrderCarTypeView getCarTypeView() {
        return carTypeView;
    }


    protected void buildTimeOptions() {
        slotTimes.clear();
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.MINUTE);
        // The hour is used as is, so at 14:40 the first slot is 15:00-16:00 and today has 23 - 14
        // = 9 slots.
        int hour = now.get(Calendar.HOUR_OF_DAY);

        dayLabels = new ArrayList<String>();
        slotLabels = new ArrayList<List<String>>();
        // Today is dropped only during hour 23; since no rounding takes place, tomorrow then keeps
        // all 24 slots.
        if (hour > 22) {
            dayLabels.add("明天");
            List<String> ls2 = new ArrayList<String>();
            List<Integer> intervalTime2 = new ArrayList<Integer>();
            for (int i = 0; i < 24; i++) {
                //start
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(System.currentTimeMillis() + 1 * 24 * 3600 * 1000);
                start.set(Calendar.HOUR_OF_DAY, i);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                //end
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(System.currentTimeMillis() + 1 * 24 * 3600 * 1000);
                end.set(Calendar.HOUR_OF_DAY, i + 1);
                end.set(Calendar.MINUTE, 0);
                end.set(Calendar.SECOND, 0);

                ls2.add(DateUtil.formatDate(start.getTime(), "HH:mm") + "—" + DateUtil.formatDate(end.getTime(), "HH:mm"));
                // The end time in epoch seconds is stored at the same position as the label.
                intervalTime2.add((int) (end.getTimeInMillis() / 1000));
            }
            slotLabels.add(ls2);
            slotTimes.add(intervalTime2);
        } else {
            dayLabels.add("今天");
            dayLabels.add("明天");
            List<String> ls1 = new ArrayList<String>();
            List<String> ls2 = new ArrayList<String>();
            List<Integer> intervalTime1 = new ArrayList<Integer>();
            List<Integer> intervalTime2 = new ArrayList<Integer>();

            for (int i = 0; i < 23 - hour; i++) {
                //start
                Calendar start = Calendar.getInstance();
                start.set(Calendar.HOUR_OF_DAY, hour + i + 1);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                //end
                Calendar end = Calendar.getInstance();
                end.set(Calendar.HOUR_OF_DAY, hour + i + 2);
                end.set(Calendar.MINUTE, 0);
                end.set(Calendar.SECOND, 0);

                ls1.add(DateUtil.formatDate(start.getTime(), "HH:mm") + "-" + DateUtil.formatDate(end.getTime(), "HH:mm"));
                intervalTime1.add((int) (end.getTimeInMillis() / 1000));
            }
            slotLabels.add(ls1);
            for (int i = 0; i < 24; i++) {
                //start
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(System.currentTimeMillis() + 1 * 24 * 3600 * 1000);
                start.set(Calendar.HOUR_OF_DAY, i);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                //end
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(System.currentTimeMillis() + 1 * 24 * 3600 * 1000);
                end.set(Calendar.HOUR_OF_DAY, i + 1);
                end.set(Calendar.MINUTE, 0);
                end.set(Calendar.SECOND, 0);

                ls2.add(DateUtil.formatDate(start.getTime(), "HH:mm") + "-" + DateUtil.formatDate(end.getTime(), "HH:mm"));
                intervalTime2.add((int) (end.getTimeInMillis() / 1000));
            }
            slotLabels.add(ls2);

            slotTimes.add(intervalTime1);
            slotTimes.add(intervalTime2);
        }

        // Any open picker is dismissed and dropped once the lists have been replaced.
        if (timePickerDialog != null) {
            timePickerDialog.dismiss();
            timePickerDialog = null;
        }
    }


    /**
     * Minute and hour seen at the last resume; -1 marks that none has happened yet.
     */
    int lastMinute = -1;
    int lastHour = -1;

    @Override
    public void onResume() {
        super.onResume();
        //若超过半小时，刷新时间段
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // The first resume only records the time, since initView and onViewCreated have already
        // built and selected the slots.
        if (lastMinute == -1) {
            lastMinute = cal.get(Calendar.MINUTE);
            lastHour = cal.get(Calendar.HOUR_OF_DAY);
        } else {
            int currentMinute = cal.get(Calendar.MINUTE);
            // Rebuilds when the hour changes or the minute crosses the :30 boundary between
            // resumes. The last seen minute and hour are updated on every resume.
            if (cal.get(Calendar.HOUR_OF_DAY) != lastHour || (lastMinute > 30 && lastMinute <= 60 && currentMinute >= 0 && currentMinute < 30) || (lastMinute >= 0 && lastMinute <= 30 && currentMinute > 30 && currentMinute <= 60)) {
                buildTimeOptions();
                // Slot 0 is reselected because the rebuilt lists may be shorter than before.
                selectTimeSlot(0);
            }
            lastMinute = currentMinute;
            lastHour = cal.get(Calendar.HOUR_OF_DAY);
        }
    }

    /**
     * 同步钟点显示.
     */
    public void selectTimeSlot(int index) {
        // The same flat index as in the goods variant: today's slots first, then tomorrow's.
        if (index < slotTimes.get(0).size()) {
            selectedDay = 0;
            selectedSlot = index;
            timeText.setText(dayLabels.get(selectedDay) + " " + slotLabels.get(selectedDay).get(selectedSlot));
        } else {
            selectedDay = 1;
            selectedSlot = index - slotTimes.get(0).size();
            timeText.setText(dayLabels.get(selectedDay) + " " + slotLabels.get(selectedDay).get(selectedSlot));
        }
    }


    /**
     * 展示车型供选择.
     */
    public void showCarTypes(List<CarInfo> carInfos) {
        // Returns when detached, since the card needs the activity as its context and the activity
        // is cast further down.
        if (getActivity() == null) {
            return;
        }
        //动态添加车型
        carTypeView = new WidgetDeliveryOrderCarTypeView(getActivity());
        carTypeView.setCarList(carInfos);
        carTypeView.setBackgroundResource(R.drawable.card_bg);
        LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        carTypeView.setLayoutParams(l1);

        // The container is cleared first, so each call replaces the previous card instead of
        // stacking another.
        getContentContainer().removeAllViews();
        getContentContainer().addView(carTypeView);

        // Set before the listener is attached, so this default selection does not fire
        // carTypeListener. It is the first car shown; entries with mode 0 have no view.
        for (int i = 0; i < carInfos.size() && carTypeView.getSelectedIndex() == -1; i++) {
            carTypeView.selectCar(i);
        }

        carTypeView.setListener(carTypeListener);

        // The argument order, when present, overrides the default selection made above.
        if (order != null) {
            if (!TextUtils.isEmpty(order.getRelationOrderId())) {
                lockRelationOrder();
            }

            if (getCarTypeView() == null) {
                return;
            }
            // Unlike the default selection, this one is made after the listener is attached.
            getCarTypeView().selectCarByMode(order.getCarMode());
            int side = order.getSideDoor();
            // Side door value 1 marks the car-type card selected; any other value leaves it as it
            // is.
            if (1 == side) {
                getCarTypeView().setSelected(true);
            }
        }

        ((CustomOrderActivity2) getActivity()).anyCallView.setEnabled(true);

    }

    @Override
    protected void applyOrder(OrderEntity order) {
        // Only the shared order fields are applied here; car mode and side door come from the
        // argument order in showCarTypes.
        fillOrder(order);
    }
}
