/*
 * Sends a tap on an order row to a detail screen. The screen is chosen by the fragment's pageType,
 * then by the order's publish mode and waiting state, then by its line type.
 */
package com.alsalio.freight.fragment.invoice;

import android.content.Intent;
import android.view.View;

import com.alsalio.freight.activity.MatchingActivity;
import com.alsalio.freight.activity.intercity.InterCityOrderDetailActivity;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.freight.activity.order.TtmsOrderDetailActivity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.utils.OrderUtils;

class PagerOrderClickListener implements View.OnClickListener {
    /**
     * Only the adapter's fragment is used, and that fragment launches every screen, so results
     * return to it.
     */
    final PagerItemFragment.InvoiceAdapter pagerHolder;
    final OrderEntity order;

    PagerOrderClickListener(PagerItemFragment.InvoiceAdapter pagerHolder, OrderEntity order) {
        this.pagerHolder = pagerHolder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // pageType 1 always opens the Ttms detail screen, whatever the order's state.
        if (pagerHolder.fragment.pageType == 1) {
            TtmsOrderDetailActivity.start(pagerHolder.fragment.getActivity(), order.getOrderid());
        } else {
            //带匹配
            if (order.getPublishMode() == 0 && OrderUtils.isWaitNoPending(order)) {
                // Checked before line type, so an order with publish mode 0 that isWaitNoPending
                // opens MatchingActivity even when its line type is 1. The whole order goes in the
                // "order" extra.
                pagerHolder.fragment.startActivityForResult(new Intent(pagerHolder.fragment.getActivity(), MatchingActivity.class).putExtra("order", order), 11000);
            } else if (order.getLineType() == 1) {
                //跨城项目
                Intent intent = InterCityOrderDetailActivity.createIntent(pagerHolder.fragment.getActivity(), order.getOrderid());
                // Reached only for orders that are not publish mode 0 waiting-no-pending; it
                // shares request code 11000 with the matching screen.
                pagerHolder.fragment.startActivityForResult(intent, 11000);
            } else {
                Intent intent;
                // Builds the Intent from the host activity, where the other branches use
                // getActivity().
                intent = new Intent(pagerHolder.fragment.getHostActivity(), OrderDetailActivity.class);
                // Only the order id is passed here, not the whole order.
                intent.putExtra("orderId", order.getOrderid());
                // Request code 1000 differs from the 11000 used by the two branches above.
                pagerHolder.fragment.startActivityForResult(intent, 1000);
            }
        }
    }
}
