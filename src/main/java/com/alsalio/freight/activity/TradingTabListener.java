package com.alsalio.freight.activity;

import android.widget.RadioGroup;

import com.alsalio.freight.R;

/** The 收入 / 支出 tabs of TradingActivity. */
class TradingTabListener implements RadioGroup.OnCheckedChangeListener {

    final TradingActivity activity;

    TradingTabListener(TradingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.showPage(checkedId == R.id.trading_in_rb);
    }
}
