/*
 * Starts repayment for one bill from the account screen. A missing bill, or one whose id is 0,
 * shows an error tip. A bill with money owed opens the repayment screen with its id and owed
 * amount under request code 773. Any other bill gets a tip that no repayment is needed.
 */
package com.alsalio.freight.activity.kuaihua;

import android.content.Intent;
import android.view.View;

import com.alsalio.odin.bridge.trade.dto.CreditBillDTO;

class RepaymentClickListener implements View.OnClickListener {

    final KuaihuaAccountActivity activity;
    final CreditBillDTO bill;

    RepaymentClickListener(KuaihuaAccountActivity activity, CreditBillDTO bill) {
        this.activity = activity;
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        // A null bill is checked first so that getId() is never called on null; an id of 0 is also
        // treated as bad data.
        if (bill == null || bill.getId() == 0) {
            activity.showTips("还款数据异常!!!");
            return;
        }
        // Only an owed amount greater than zero starts repayment, so zero and negative amounts
        // both fall through to the no-repayment tip.
        if (bill.getOwedAmount() > 0) {
            Intent intent = new Intent(activity, RepaymentAccountActivity.class);
            intent.putExtra("BILLID", bill.getId());
            intent.putExtra("amount", bill.getOwedAmount());
            activity.startActivityForResult(intent, 773);
        } else {
            activity.showTips("您暂时不需要还款!!!");
        }
    }
}
