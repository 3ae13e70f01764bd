package com.alsalio.freight.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.fragment.trading.InTradingFragment;
import com.alsalio.freight.fragment.trading.OutTradingFragment;

/**
 * 收支明细: the money in (收入) and out (支出) of a month with its totals, one page each
 * (InTradingFragment, OutTradingFragment).
 */
public class TradingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading);
        setTitleText("收支明细");
        ((RadioGroup) findViewById(R.id.trading_tabs)).setOnCheckedChangeListener(new TradingTabListener(this));
        ((RadioButton) findViewById(R.id.trading_in_rb)).setChecked(true);
    }

    final void showPage(boolean in) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.trading_content, in ? new InTradingFragment() : new OutTradingFragment()).commit();
    }
}
