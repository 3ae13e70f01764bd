package com.alsalio.normandie.biz.order;

import com.alsalio.odin.bridge.order.dto.MyOrderDetailDTO;
import com.umbra.common.bridge.listener.ResponseListener;
import com.umbra.common.bridge.pool.AsynEventException;

import org.json.JSONArray;

/**
 * Turns the order view (MyOrderDetailDTO) into the order's notes: the non-empty notes of its
 * progress steps, in order, handed on as a JSON array string. Errors and loading notices pass
 * through unchanged.
 */
class OrderNotesListener implements ResponseListener<Object> {

    final ResponseListener<Object> listener;

    OrderNotesListener(ResponseListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void onLoading(int requestCode) {
        listener.onLoading(requestCode);
    }

    @Override
    public void beforeHandlerMessage(int requestCode) {
        listener.beforeHandlerMessage(requestCode);
    }

    @Override
    public void onHandlerResult(int requestCode, Object result) {
        JSONArray notes = new JSONArray();
        if (result instanceof MyOrderDetailDTO && ((MyOrderDetailDTO) result).getProgressList() != null) {
            for (MyOrderDetailDTO.ProgressModel progress : ((MyOrderDetailDTO) result).getProgressList()) {
                if (progress != null && progress.getNotes() != null && progress.getNotes().length() > 0) {
                    notes.put(progress.getNotes());
                }
            }
        }
        listener.onHandlerResult(requestCode, notes.toString());
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        listener.onError(requestCode, message, e);
    }

    @Override
    public String getUmbraKey() {
        return listener.getUmbraKey();
    }
}
