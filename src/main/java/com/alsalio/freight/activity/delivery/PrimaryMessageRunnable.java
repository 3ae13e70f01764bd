/*
 * When run, shows a fixed message through the SelectAddressActivity held by its
 * SettingResultHandler owner.
 */
package com.alsalio.freight.activity.delivery;

class PrimaryMessageRunnable implements Runnable {
    final SelectAddressActivity.SettingResultHandler owner;

    PrimaryMessageRunnable(SelectAddressActivity.SettingResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.showMessage("设置成功");
    }
}
