/*
 * Lists the orders of one driver in a pull-to-refresh list with pulling disabled. onCreate loads
 * the volume and size name arrays, sets the layout, wires the list to pageListener, then reads the
 * driver, order type and title from the intent and starts loadOrders. loadOrders posts a
 * GetDriverOrders request to the "team" server, with the session token and a 5 s timeout, to
 * DriverOrdersCompletedListener and exceptionListener. showOrders hands a response to a runnable
 * on the UI thread.
 */
package com.alsalio.freight.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.order.GetDriverOrders;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.entity.DriverEntity;
import com.alsalio.normandie.entity.order.OrderEntity;
import com.alsalio.normandie.network.session.NetworkSession;
import com.alsalio.normandie.ui.widget.KHYPullListView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

public class DriverOrdersActivity extends BaseActivity {

    private DriverEntity driver;

    /**
     * Order data for the list, package-visible so the helper classes created with this activity
     * can reach it.
     */
    List<OrderEntity> orders;

    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    String[] volumeNames;
    String[] sizeNames;

    View emptyHint;
    KHYPullListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("DriverOrdersActivity", "onCreate");
        super.onCreate(savedInstanceState);
        // Read before the layout is set, so both arrays are ready before any list rows are built.
        volumeNames = getResources().getStringArray(R.array.volumeArray);
        sizeNames = getResources().getStringArray(R.array.sizeArray);
        setContentView(R.layout.layout_invoice);
        initViews();
        readIntent();
    }

    private void initViews () {
        emptyHint = findViewById(R.id.hint);
        listView = (KHYPullListView) findViewById(R.id.invoice_listview);
        // The listener fields used here are initialized when the instance is constructed, so they
        // already exist when onCreate calls initViews.
        listView.setAdapter(pageListener);
        pageListener.setOnItemListener(new DriverOrderItemListener(this));
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(refreshListener);

    }

    private void readIntent () {
        Intent intent = getIntent();
        // The "data" extra is required, since loadOrders dereferences driver at once. A missing
        // "type" extra defaults to 0.
        driver = (DriverEntity) intent.getSerializableExtra("data");
        int type = intent.getIntExtra("type",0);
        setTitleText(intent.getStringExtra("title"));
        loadOrders(type);
    }

    /**
     * The status of the most recent loadOrders call.
     */
    int type;

    /**
     * Records the status, shows the loading indicator and sends the request for this driver's user
     * ID.
     */
    final void loadOrders(int status) {
        type = status;
        showLoading("加载数据中...");
        GetDriverOrders.QueryParameter parameter = new GetDriverOrders.QueryParameter();
        parameter.id = driver.getUserid();
        parameter.type = status;

        GetDriverOrders request = new GetDriverOrders(NetworkSession.getInstance().getServerUrl("team"));

        try {
            request.setToken(UserSession.getToken());
            request.setTimeout(5000);
            request.setBody(parameter);
            request.setOnCompletedListener(new DriverOrdersCompletedListener(this));
            request.setOnExceptionListener(exceptionListener);
            request.request();
        } catch (IllegalAccessException e) {
            cancelLoading();
            exceptionListener.onException(e);
        }
    }

    protected PullToRefreshBase.OnRefreshListener2 refreshListener = new DriverOrdersRefreshListener(this);

    /**
     * Serves as both the list adapter and the item-click source. The activity is passed in twice,
     * in two parameter roles.
     */
    final com.alsalio.android.user.adapter.PullListAdapter pageListener = new DriverOrdersAdapter(this, this);

    private BaseHttpRequest.OnExceptionListener exceptionListener = new DriverOrdersExceptionListener(this);

    /**
     * Hides the loading indicator, then renders the response through a runnable on the UI thread.
     */
    final void showOrders (final JSONObject response) {
        dismissLoading();
        runOnUiThread(new DriverOrdersShowRunnable(this, response));
    }


    /**
     * Holds the text views and container of one order row. As a non-static inner class, each
     * instance keeps a reference to this activity.
     */
    public final class ViewHolder {
        TextView titleText;
        TextView timeText;
        TextView priceText;
        TextView statusText;
        TextView addressText;
        ViewGroup container;
    }

}
