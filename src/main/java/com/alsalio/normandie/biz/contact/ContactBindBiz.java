package com.alsalio.normandie.biz.contact;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.dedicated.DedicatedService;

/**
 * 到站联系人绑定: answers a line's request to make the user its arrival contact.
 */
public final class ContactBindBiz {

    private ContactBindBiz() {
    }

    /**
     * Accepts or declines the bind request; the answer (Boolean) reaches the activity's
     * onRequestSuccess / onRequestFailed under operatorId.
     */
    public static void replyBindRequest(BaseActivityNoTitle activity, String bindId, boolean accept, int operatorId) {
        activity.onRequestStart(operatorId);
        ServiceCallTask call = new ServiceCallTask("replyTargetBind", DedicatedService.class, new Object[]{bindId, accept});
        new BizSubmitTask(call, new BindReplyListener(activity)).submit(operatorId);
    }
}
