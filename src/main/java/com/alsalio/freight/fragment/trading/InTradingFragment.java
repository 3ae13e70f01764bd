/*
 * Fills the base screen from the pay module's queryInTradeSummary and queryInTradeRecords for the
 * selected year and month. It shows the total amount and order count.
 */
package com.alsalio.freight.fragment.trading;

import android.view.View;

import com.alsalio.android.user.util.NumberUtil;
import com.alsalio.normandie.biz.BizManager;

public class InTradingFragment extends BaseTradingFragment {

    @Override
    protected void loadTotals() {
        BizManager.getInstance().getPayModule().queryInTradeSummary(years[selectedIndex], months[selectedIndex], new TradeTotalCallback(this));
    }

    @Override
    protected void loadPage(int offset) {
        // Offsets become one-based pages of ten, so offset 0 gives page 1 and offset 20 gives page
        // 3.
        BizManager.getInstance().getPayModule().queryInTradeRecords((offset / 10) + 1, 10, years[selectedIndex], months[selectedIndex], new TradeListCallback(this));
    }

    @Override
    public void showTotals(int totalCount, int totalAmount, int onlineAmount) {
        amountView.setText("总金额：" + NumberUtil.formatTwoDecimals(totalAmount) + "元");
        orderCountView.setText("总单量：" + totalCount + "单");
        // No online total is shown here, so the view that initViews made visible is hidden again.
        onlineAmountView.setVisibility(View.GONE);
    }
}
