/*
 * When run, shows a second fixed message through the SelectAddressActivity held by its
 * SettingResultHandler owner.
 */
package com.alsalio.freight.activity.delivery;

class SecondaryMessageRunnable implements Runnable {
    final SelectAddressActivity.SettingResultHandler owner;

    SecondaryMessageRunnable(SelectAddressActivity.SettingResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.showMessage("取消设置成功");
    }
}
