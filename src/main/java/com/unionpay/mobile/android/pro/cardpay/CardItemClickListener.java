/*
 * Click handler for the unbind icon on one card row. It passes that row's index and card number to
 * the row's callback, and does nothing when no callback is set.
 */
package com.unionpay.mobile.android.pro.cardpay;

import android.view.View;

final class CardItemClickListener implements View.OnClickListener {
    final VposCardsView.VposCardItem item;
    final VposCardsView view;

    CardItemClickListener(final VposCardsView.VposCardItem i, final VposCardsView v) {
        item = i;
        view = v;
    }

    @Override
    public final void onClick(final View v) {
        if (item.callback != null) {
            item.callback.onUnbind(item.index, item.cardNo);
        }
    }
}
