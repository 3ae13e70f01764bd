package com.alsalio.normandie.biz.message;

import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.service.user.api.entities.Notice;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the notices of an answer whose created time lies in (after, before] to the callback.
 */
class NoticeListListener implements ResultListener<RpcResponse> {

    final ResultListener<Object> callback;
    final int after;
    final int before;

    NoticeListListener(ResultListener<Object> callback, int after, int before) {
        this.callback = callback;
        this.after = after;
        this.before = before;
    }

    @Override
    public void onHandlerResult(int requestCode, RpcResponse result) {
        List<Notice> notices = new ArrayList<Notice>();
        Object body = result == null ? null : result.getBody();
        if (body instanceof List) {
            for (Object item : (List<?>) body) {
                if (item instanceof Notice && ((Notice) item).created > after && ((Notice) item).created <= before) {
                    notices.add((Notice) item);
                }
            }
        }
        if (callback != null) {
            callback.onHandlerResult(requestCode, notices);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (callback != null) {
            callback.onError(requestCode, message, e);
        }
    }
}
