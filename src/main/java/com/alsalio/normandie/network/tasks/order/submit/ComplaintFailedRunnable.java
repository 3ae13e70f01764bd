package com.alsalio.normandie.network.tasks.order.submit;

class ComplaintFailedRunnable implements Runnable {
    final ComplaintTask task;

    ComplaintFailedRunnable(ComplaintTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fail();
    }
}
