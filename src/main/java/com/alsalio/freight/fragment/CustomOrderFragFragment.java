/*
 * Builds the goods-based order form. A goods card is added to the inherited content container,
 * with volume and weight limits from the location module, and car options are hidden. Delivery
 * time lists are generated from the current time, and once the view exists the slot at flat index
 * 2 is shown. On each later resume the lists are rebuilt and index 2 reselected if the date or the
 * rounded hour has moved on. applyOrder copies an existing order's goods values, relation-order
 * lock and receipt flag into the card and into the weight, volume and pieceNumber fields.
 */
package com.alsalio.freight.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alsalio.android.user.util.DateUtil;
import com.alsalio.freight.R;
import com.alsalio.freight.widget.SingleGoodsView;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.MaxValue;
import com.alsalio.normandie.entity.order.OrderEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomOrderFragFragment extends CustomOrderBaseFragment {

    SingleGoodsView goodsView;

    private ProgressDialog progressDialog = null;

    /**
     * The getters return these fields, not values read back from the card; applyOrder and the
     * setters write each one together with the card.
     */
    double weight = 0.0;

    double volume = 0.0;

    int pieceNumber = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view must exist first, because initView adds the goods card to the base's
        // content container.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        // initView assigns goodsView, so the listeners can only be bound after it.
        bindGoodsListeners();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now initView has built the slot lists; index 2 is a flat index across today's and
        // tomorrow's slots, resolved by selectTimeSlot.
        selectTimeSlot(2);
    }

    private void initView(View view) {
        //动态添加货物
        goodsView = new SingleGoodsView(getActivity());
        goodsView.setBackgroundResource(R.drawable.card_bg);
        LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        goodsView.setLayoutParams(l1);
        getContentContainer().addView(goodsView);
        getOrderInfoView().setShowCarOptions(false);

        //今天和明天时间显示不同的timepicker
        buildTimeOptions();
        //设置货物重量、体积、金额默认参数
        MaxValue value = BizManager.getInstance().getLocationModule().getMaxValue();
        // These are the same limits applyMaxValue sets when isLong is false, with 0.0 as the third
        // limit.
        goodsView.setLimits(value.maxVolume, value.maxWeight, 0.0);
    }

    private void bindGoodsListeners() {
        goodsView.setGoodsListener(new OrderPriceListener(this));
        goodsView.setRemarkClickListener(new ProductNameClickListener(this));
    }


    /**
     * 货物重量(单位:吨).
     */
    public double getWeight() {
        return weight;
    }

    /**
     * 货物体积(单位:方).
     */
    public double getVolume() {
        return volume;
    }

    /**
     * 货物件数.
     **/
    public int getPieceNumber() {
        return pieceNumber;
    }

    /**
     * 货物说明.
     */
    public String getGoodsName() {
        // Read from the card on each call, unlike weight and volume.
        return goodsView.getRemark();
    }

    public SingleGoodsView getGoodsView() {
        return goodsView;
    }


    @Override
    protected void applyOrder(OrderEntity order) {
        fillOrder(order);
        // Any size other than 0 is shown with the unit 方 and stored, e.g. 3.5 becomes "3.5方"; 0
        // leaves the card and the field as they were.
        if (order.getSize()!=0) {
            getGoodsView().setVolumeText(order.getSize() + "方");
            volume = order.getSize();
        }
        // Weight and piece count are copied only when positive; otherwise the current values stay.
        if (order.getWeight()> 0) {
            getGoodsView().setWeightText(order.getWeight() + "吨");
            weight = order.getWeight();
        }
        if (order.getPieceNumber() > 0) {
            getGoodsView().setPack(order.getPieceNumber());
            pieceNumber = order.getPieceNumber();
        }
        // Any name other than the empty string is copied into the card's remark.
        if (!"".equals(order.getGoodsName())) {
            getGoodsView().setRemark(order.getGoodsName());
        }

        //是否关联订单锁定
        if (order.getRelationOrderId() == null || order.getRelationOrderBindType() == 0) {

            RelationOrderLock.setEnabled(true);
        } else {
            RelationOrderLock.setEnabled(false);
        }
        //收货单
        if(order!=null){
            int isReceipt=order.getIsReceipt();
            // Only 1 checks the receipt box and sets receiptFlag; any other value leaves both as
            // they were, it does not uncheck them.
            if(isReceipt==1){
                receiptCheckBox.setChecked(true);
                receiptFlag=1;
            }
        }
    }

    public void setGoodsName(String name) {
        // goodsView exists only after onCreateView, so a call made earlier does nothing.
        if (goodsView != null) {
            goodsView.setRemark(name);
        }
    }

    /**
     * 根据当前时间生成可供配送的时间段数据.
     */
    protected void buildTimeOptions() {
        // slotTimes is cleared in place while dayLabels and slotLabels get new lists; all three
        // stay aligned by day index.
        slotTimes.clear();
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.MINUTE);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // The hour is rounded up past the half hour, e.g. 14:40 gives 15, so the first offered
        // slot is 16:00-17:00.
        if (minute > 30) {
            hour++;
        }

        dayLabels = new ArrayList<String>();
        slotLabels = new ArrayList<List<String>>();
        // From 22:31 on the rounded hour is 23 or 24, and only tomorrow is offered.
        if (hour > 22) {
            dayLabels.add("明天");
            List<String> ls2 = new ArrayList<String>();
            List<Integer> intervalTime2 = new ArrayList<Integer>();
            for (int i = 0; i < 24; i++) {
                Calendar start = Calendar.getInstance();
                // Tomorrow's slots start from now plus one day with hour, minute and second
                // overwritten; for i = 23 the end hour 24 rolls over to 00:00 of the following
                // day, giving "23:00—00:00".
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

                // Labels in this tomorrow-only branch use "—" as separator, while the two-day
                // branch below uses "-".
                ls2.add(DateUtil.formatDate(start.getTime(), "HH:mm") + "—" + DateUtil.formatDate(end.getTime(), "HH:mm"));
                // Each slot is stored as its end time in epoch seconds, cast to int, at the same
                // position as its label.
                intervalTime2.add((int) (end.getTimeInMillis() / 1000));
            }
            // At 23:31 or later the rounded hour is 24, so tomorrow's 00:00—01:00 slot is removed
            // from both lists to keep them aligned.
            if (hour == 24) {
                intervalTime2.remove(0);
                ls2.remove(0);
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

            // Today holds 23 - hour slots, from hour+1 up to midnight; e.g. rounded hour 15 gives
            // 8 slots, 16:00-17:00 through 23:00-00:00, and hour 22 gives only 23:00-00:00.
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
            // In this branch tomorrow always has all 24 hourly slots.
            for (int i = 0; i < 24; i++) {
                //明天时间:24小时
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

        // Any open picker is dismissed and dropped, so it cannot stay on screen over lists that
        // were just replaced.
        if (timePickerDialog != null) {
            timePickerDialog.dismiss();
            timePickerDialog = null;
        }
    }

    /**
     * Updated on each resume; its -1 value only marks that no resume has happened yet.
     */
    int lastMinute = -1;

    /**
     * Key of the time seen at the last resume, compared by onResume to decide whether the slot
     * lists are out of date.
     */
    private int lastSlotKey = -1;

    /**
     * Packs the date and the same rounded hour used by buildTimeOptions into one number; the hour
     * runs 0 to 24, so the factor 25 keeps hours apart, and day of year never exceeds 366.
     * Example: 14:20 and 14:29 give one key, and 14:31 gives the same key as 15:10 that day.
     */
    private static int slotKey(Calendar cal) {
        int hour = cal.get(Calendar.HOUR_OF_DAY) + (cal.get(Calendar.MINUTE) > 30 ? 1 : 0);
        return (cal.get(Calendar.YEAR) * 366 + cal.get(Calendar.DAY_OF_YEAR)) * 25 + hour;
    }

    @Override
    public void onResume() {
        super.onResume();
        //若超过半小时，刷新时间段
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // The first resume follows onViewCreated, which has already built and selected the slots,
        // so it only records the time.
        if (lastMinute == -1) {
            lastMinute = cal.get(Calendar.MINUTE);
        } else {
            int currentMinute = cal.get(Calendar.MINUTE);
            // Rebuilds only when the date or the rounded hour used by buildTimeOptions has changed
            // since the last check. lastMinute is updated after every check.
            if (slotKey(cal) != lastSlotKey) {
                buildTimeOptions();
                // A rebuild can shorten today's list, so index 2 is applied again to bring
                // selectedDay and selectedSlot back inside the new lists.
                selectTimeSlot(2);
            }
            lastMinute = currentMinute;
        }
        // Recorded on every resume, the first one included.
        lastSlotKey = slotKey(cal);
    }

    /**
     * 同步钟点显示.
     */
    public void selectTimeSlot(int index) {
        // The index counts today's slots first, then tomorrow's. Example: at 22:10 today has one
        // slot, so index 2 gives day 1, slot 1, shown as "明天 01:00-02:00". When only tomorrow is
        // offered there is one list of 23 or 24 entries, so index 2 stays on day 0.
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

    public void applyMaxValue(MaxValue maxValue, boolean isLong) {
        // isLong switches to the long limit set, whose third value is maxCountLong; otherwise the
        // same limits as initView are applied.
        if (isLong) {
            goodsView.setLimits(maxValue.maxvolumeLong, maxValue.maxWeigthLong, maxValue.maxCountLong);
        } else {
            goodsView.setLimits(maxValue.maxVolume, maxValue.maxWeight, 0.0);
        }
    }


    public void setWeight(double weight) {
        // The field and the card are set together so getWeight matches what is shown.
        this.weight = weight;
        goodsView.setWeight(weight);
    }

    public void setVolume(double volume) {
        this.volume = volume;
        goodsView.setVolume(volume);
    }
}
