package com.alsalio.freight.activity;

import com.alsalio.android.http.base.BaseHttpRequest;

/**
 * Request failure listener of the order detail, which also names the HTTP and Hessian failure
 * cases; the request reports every failure through onException.
 */
interface OnExceptionListener extends BaseHttpRequest.OnExceptionListener {

    void onHttpException();

    void onHessianException();
}
