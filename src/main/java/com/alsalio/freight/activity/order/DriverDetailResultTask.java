package com.alsalio.freight.activity.order;

import org.json.JSONObject;

/**
 * Takes the fresh order counts of the driver detail answer (state 0) and shows them.
 */
class DriverDetailResultTask implements Runnable {

    final MyDriverDetailActivity activity;
    final JSONObject result;

    DriverDetailResultTask(MyDriverDetailActivity activity, JSONObject result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        if (result == null || result.optInt("state", -1) != 0) {
            activity.showToast(result == null ? "获取司机详情失败" : result.optString("msg"));
            return;
        }
        JSONObject data = result.optJSONObject("data");
        if (data == null) {
            return;
        }
        activity.driver.setTodayOrders(data.optLong("todayOrders", activity.driver.getTodayOrders()));
        activity.driver.setCurMonthOrders(data.optLong("curMonthOrders", activity.driver.getCurMonthOrders()));
        activity.refreshOrderCounts();
    }
}
