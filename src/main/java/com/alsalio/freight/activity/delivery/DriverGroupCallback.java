/*
 * Routes the driver-group request's outcome to CustomOrderActivity2: failures go to its shared
 * exceptionListener, and a completed JSON reply is logged under tag LGC and then handed to
 * handleJsonResponse.
 */
package com.alsalio.freight.activity.delivery;

import android.util.Log;

import com.alsalio.normandie.network.callback.RequestListener;

import org.json.JSONObject;

class DriverGroupCallback implements RequestListener {
    final CustomOrderActivity2 activity;

    DriverGroupCallback(CustomOrderActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onException(Exception e) {
        this.activity.exceptionListener.onException(e);
    }

    @Override
    public void onCompleted(JSONObject jsonObject) {
        Log.i("LGC","sendGetDriverGroupRequest,jsonObject="+jsonObject);
        this.activity.handleJsonResponse(jsonObject);
    }
}
