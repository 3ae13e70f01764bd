/*
 * Fills the base screen from the pay module's queryOutTradeSummary and queryOutTradeRecords for
 * the selected year and month. It shows all three totals, including the online amount.
 */
package com.alsalio.freight.fragment.trading;

import com.alsalio.android.user.util.NumberUtil;
import com.alsalio.normandie.biz.BizManager;

public class OutTradingFragment extends BaseTradingFragment {

    @Override
    protected void loadTotals() {
        BizManager.getInstance().getPayModule().queryOutTradeSummary(years[selectedIndex], months[selectedIndex], new TradeTotalCallback(this));
    }

    @Override
    protected void loadPage(int offset) {
        // Pages hold ten rows and are numbered from one, so offset 10 requests page 2 and offset
        // 30 requests page 4.
        BizManager.getInstance().getPayModule().queryOutTradeRecords((offset / 10) + 1, 10, years[selectedIndex], months[selectedIndex], new TradeListCallback(this));
    }

    @Override
    public void showTotals(int totalCount, int totalAmount, int onlineAmount) {
        amountView.setText("总金额：" + NumberUtil.formatTwoDecimals(totalAmount) + "元");
        orderCountView.setText("总单量：" + totalCount + "单");
        onlineAmountView.setText("线上总额：" + NumberUtil.formatTwoDecimals(onlineAmount) + "元");
    }
}
