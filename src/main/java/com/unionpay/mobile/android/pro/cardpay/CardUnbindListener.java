/*
 * Starts unbinding one card. It records the row index on the owning card list and switches that
 * view to its unbind state. It then shows a loading dialog and sends an unbindcard request
 * carrying the card number and the view's csn.
 */
package com.unionpay.mobile.android.pro.cardpay;

import com.unionpay.mobile.android.text.Strings;

final class CardUnbindListener implements VposCardsView.UnbindCallback {
    final VposCardsView view;

    CardUnbindListener(final VposCardsView v) {
        view = v;
    }

    @Override
    public final void onUnbind(final int index, final String card) {
        view.unbindIndex = index;
        view.state = 2;
        // VposCardsView dismisses this loading dialog when the unbind reply arrives in state 2.
        view.dialog.showLoading(Strings.current.processingTip);
        view.network.sendMessage("unbindcard", String.format("\"card\":\"%s\",\"csn\":\"%s\"", card, view.csn));
    }
}
