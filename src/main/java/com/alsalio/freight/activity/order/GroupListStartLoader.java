package com.alsalio.freight.activity.order;

/**
 * Loads the fleets once the list has been laid out.
 */
class GroupListStartLoader implements Runnable {

    final DriverGroupListAppointFragment fragment;

    GroupListStartLoader(DriverGroupListAppointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestGroups();
    }
}
