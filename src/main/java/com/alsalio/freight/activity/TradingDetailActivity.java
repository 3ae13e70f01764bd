package com.alsalio.freight.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.entity.TradeEntity;
import com.alsalio.android.user.util.NumberUtil;
import com.alsalio.freight.R;
import com.umbra.common.util.StringUtil;

/**
 * 交易详情: one trade row ("trade_entity"): its title, time and amount, income in green.
 */
public class TradingDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_detail);
        setTitleText("交易详情");
        TradeEntity entity = (TradeEntity) getIntent().getSerializableExtra("trade_entity");
        if (entity == null) {
            showTips("交易数据异常");
            finish();
            return;
        }
        TextView amountView = (TextView) findViewById(R.id.trading_detail_amount_tv);
        boolean income = "PLUS".equals(entity.getAmtSign());
        String amount = StringUtil.isEmpty(entity.getPrice()) ? "0.00" : NumberUtil.formatTwoDecimals(Integer.parseInt(entity.getPrice()));
        amountView.setText((income ? "+" : "-") + amount);
        amountView.setTextColor(income ? Color.rgb(90, 202, 0) : Color.rgb(153, 153, 153));
        ((TextView) findViewById(R.id.trading_detail_type_tv)).setText(income ? "收入" : "支出");
        ((TextView) findViewById(R.id.trading_detail_title_tv)).setText(entity.getTitle());
        ((TextView) findViewById(R.id.trading_detail_time_tv)).setText(entity.getTradeDate());
    }
}
