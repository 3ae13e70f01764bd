package com.alsalio.freight.fragment;

/**
 * Shows the loaded contact rows, or the hint when there are none.
 */
class OrderContactsRefreshTask implements Runnable {

    final OrderContactsFragment fragment;

    OrderContactsRefreshTask(OrderContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setEmptyState(fragment.items == null || fragment.items.isEmpty());
        fragment.adapter.notifyDataSetChanged();
    }
}
