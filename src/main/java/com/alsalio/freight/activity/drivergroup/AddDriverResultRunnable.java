/*
 * Turns the add-driver JSON reply into UI action on the UI thread, branching on its integer state.
 */
package com.alsalio.freight.activity.drivergroup;

import android.content.Intent;

import com.alsalio.android.user.util.Logger;
import com.alsalio.freight.activity.order.DriverDetailActivity;
import com.alsalio.normandie.database.DriverEntity;
import com.umbra.common.util.JsonUtil;

import org.json.JSONObject;

class AddDriverResultRunnable implements Runnable {
    final AddDriverNetworkCallback callback;
    final JSONObject object;

    AddDriverResultRunnable(AddDriverNetworkCallback callback, JSONObject object) {
        this.callback = callback;
        this.object = object;
    }

    @Override
    public void run() {
        try {
            // A missing or non-integer state throws JSONException, which the catch below logs, so
            // nothing else happens.
            int state = object.getInt("state");
            // State 0 parses the data string into a DriverEntity, shows it in DriverDetailActivity
            // under the "data" extra, and finishes this screen.
            if (state == 0) {
                String data = object.getString("data");
                if (data != null) {
                    DriverEntity driver = JsonUtil.fromJson(data, DriverEntity.class);
                    Intent intent = new Intent(callback.activity, DriverDetailActivity.class);
                    intent.putExtra("data", driver);
                    callback.activity.startActivity(intent);
                    callback.activity.finish();
                }
            } else if (state == 2 || state == 3) {
                // States 2 and 3 both open the confirm dialog for the same group id.
                callback.activity.showConfirmDialog(callback.groupId);
            } else {
                // Any other state shows the reply's msg as a tip.
                String msg = object.getString("msg");
                callback.activity.showTips(msg);

            }
        } catch (Exception e) {
            // Any failure, including JSON parsing of data, is logged under the AddDriverActivity
            // tag instead of propagating.
            e.printStackTrace();
            Logger.getInstance().error("AddDriverActivity", e.getMessage());
        }
    }
}
