/*
 * Runs on the UI thread on each tick. It lowers order.leftTime by one, then shows the rest as
 * minutes and seconds, e.g. 76 becomes 75, shown as 1分15秒; 45 shows only 45秒.
 */
package com.alsalio.freight.activity.order.intercity;

class CountdownUpdater implements Runnable {

    final AutoAcceptTimerTask task;

    CountdownUpdater(AutoAcceptTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.order.leftTime--;
        int minute = this.task.activity.order.leftTime / 60;
        int second = this.task.activity.order.leftTime % 60;
        if (minute > 0) {
            this.task.activity.showTimeTv.setText(minute + "分" + second + "秒后自动接单");
        } else {
            this.task.activity.showTimeTv.setText(second + "秒后自动接单");
        }
    }

}
