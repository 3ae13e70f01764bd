package com.alsalio.normandie.network.tasks.order.submit;

import org.json.JSONObject;

class ComplaintAnswerRunnable implements Runnable {
    final ComplaintTask task;
    final JSONObject answer;

    ComplaintAnswerRunnable(ComplaintTask task, JSONObject answer) {
        this.task = task;
        this.answer = answer;
    }

    @Override
    public void run() {
        task.deliver(answer);
    }
}
