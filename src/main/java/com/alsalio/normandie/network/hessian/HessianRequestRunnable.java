package com.alsalio.normandie.network.hessian;

/**
 * Runs one Hessian request on a pool thread: makes the proxy of its service and hands it to
 * the request; any failure goes to the request's onFailed.
 */
class HessianRequestRunnable implements Runnable {

    final HessianManager manager;
    final BaseHessianRequest request;

    HessianRequestRunnable(HessianManager manager, BaseHessianRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            Object service = manager.createService(request.getServiceClass(), request.getServiceUrl());
            request.onGetServiceSuccess(service);
        } catch (Throwable e) {
            e.printStackTrace();
            request.onFailed(BaseHessianRequest.messageOf(e));
        }
    }
}
