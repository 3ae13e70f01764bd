package com.alsalio.freight.activity.delivery;

/**
 * Writes the order to publish again back into the form once the form's views exist.
 */
class OrderRestoreRunnable implements Runnable {

    final CustomOrderActivity2 activity;

    OrderRestoreRunnable(CustomOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && activity.orderFragment != null && activity.order != null
                && activity.orderFragment.getView() != null) {
            activity.orderFragment.restoreOrder(activity.order);
        }
    }
}
