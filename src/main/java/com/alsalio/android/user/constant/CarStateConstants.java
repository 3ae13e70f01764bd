package com.alsalio.android.user.constant;

import com.alsalio.android.user.R;

/**
 * 车辆状态 (car state 0..3) 的名称与文字颜色
 */
public class CarStateConstants {

    public static final String[] STATE_NAMES = {"空车", "满载", "拼车", "休息"};

    public static final int[] STATE_COLORS = {
            R.color.car_state_empty, R.color.car_state_full, R.color.car_state_part, R.color.car_state_rest
    };
}
