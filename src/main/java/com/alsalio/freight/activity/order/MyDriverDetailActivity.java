/*
 * Shows one saved driver's details and lets the user call that driver, open order lists and remove
 * the driver from the saved list. onCreate builds the views first and then reads the DriverEntity
 * from the "data" extra, so every later step can use both the views and the driver field. After
 * the intent data is shown, a detail query runs, and its result comes back through
 * onDriverDetailLoaded on the UI thread. Removing the driver goes through a confirm dialog, then
 * cancelCollect, then onCancelCollectResult. Request failures go to the shared exceptionListener.
 */
package com.alsalio.freight.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsalio.android.http.base.BaseHttpRequest;
import com.alsalio.android.http.user.CollectCancelDriver;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.android.user.constant.CarStateConstants;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.android.user.entity.DriverEntity;
import com.alsalio.android.user.entity.OrderEntity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.hessian.HessianUrlManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * 司机详情
 *
 */
public class MyDriverDetailActivity extends BaseActivity {
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    /**
     * Set only by loadDriverFromIntent. The phone button, startDriverOrders, loadDriverDetail and
     * cancelCollect all read it, so they need the intent to have carried a non-null driver.
     */
    DriverEntity driver;

    private TextView nameView, carNumberView, carStateView, carSizeView, currentOrdersView, pathView,
            todayOrderNumView, monthlyOrderNumView;
    private ImageView headImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("MyDriverDetailActivity", "onCreate");
        super.onCreate(savedInstanceState);
        ActionBarButton mRightButton = getRightButton();
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("取消收藏");
        mRightButton.setTextColor(getResources().getColor(R.drawable.text_click_selector));

        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's positive button ("取消") only closes it. The negative button ("确定")
                // is the one that runs cancelCollect.
                AlertDialog dialog = new AlertDialog.Builder(MyDriverDetailActivity.this).
                        setTitle("取消收藏").setMessage("确定要取消该收藏的司机吗？").setPositiveButton("取消", null)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelCollect();
                            }
                        }).create();
                dialog.show();
            }
        });
        setTitleText("司机详情");
        // This must come before loadDriverFromIntent, because initViews calls setContentView and
        // fills in the view fields that loadDriverFromIntent writes into.
        initViews();
        loadDriverFromIntent();
    }

    private void initViews() {
        setContentView(R.layout.layout_mydriver_detail);
        nameView = (TextView) findViewById(R.id.driver_name);
        carNumberView = (TextView) findViewById(R.id.car_number);
        View stateView = findViewById(R.id.state_view);
        carStateView = (TextView) findViewById(R.id.mydriver_car_state);
        carSizeView = (TextView) findViewById(R.id.mydriver_car_size);
        currentOrdersView = (TextView) findViewById(R.id.mydriver_current_orders);
        todayOrderNumView = (TextView) findViewById(R.id.mydriver_today_order_num);
        monthlyOrderNumView = (TextView) findViewById(R.id.mydriver_monthly_order_num);
        pathView = (TextView) findViewById(R.id.mydriver_path);
        headImage = (ImageView) findViewById(R.id.head);

        // Each helper listener is given this activity, so it can call back into the
        // package-private methods below, such as startDriverOrders and callDriver.
        stateView.setOnLongClickListener(new StateViewLongClickListener(this));
        Button phoneBtn = (Button) findViewById(R.id.mydriver_phone_btn);
        phoneBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callDriver(driver.getPhoneNumber());
            }
        });
        // 司机当前订单
        findViewById(R.id.mydriver_current_order_layout).setOnClickListener(new CurrentOrderClickListener(this));
        // 当日已接单
        findViewById(R.id.mydriver_today_orders_layout).setOnClickListener(new TodayOrdersClickListener(this));
        // 当月已接单
        findViewById(R.id.mydriver_monthly_orders_layout).setOnClickListener(new MonthlyOrdersClickListener(this));
        findViewById(R.id.location_layout).setOnClickListener(new LocationClickListener(this));
        findViewById(R.id.kpi_layout).setOnClickListener(new KpiClickListener(this));
    }

    /**
     * Opens DriverOrdersActivity with the whole driver plus a type and a title, so one screen can
     * serve the current, daily and monthly order lists.
     */
    final void startDriverOrders(int type, String title) {
        Intent intent = new Intent(MyDriverDetailActivity.this, DriverOrdersActivity.class);
        intent.putExtra("data", driver);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    final void callDriver(String number) {
        // ACTION_CALL dials straight away with no dialer confirmation, so on Android it needs the
        // CALL_PHONE permission.
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        startActivity(call);
    }

    private void loadDriverFromIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("data")) {
            driver = (DriverEntity) intent.getSerializableExtra("data");
            // If the extra is absent or null, every view stays at its layout default and no detail
            // query is sent.
            if (driver != null) {
                nameView.setText(driver.getName() + "(" + driver.getPhoneNumber() + ")");
                carNumberView.setText(driver.getCarNumber());
                if (driver.getPath() != null) {
                    pathView.setText(driver.getPath().getStreet());
                }
                int index = driver.getCarState();
                // The car state is used directly as an index into both STATE_NAMES and
                // STATE_COLORS, so it must lie within both arrays.
                carStateView.setText(CarStateConstants.STATE_NAMES[index]);
                carStateView.setTextColor(getResources().getColor(CarStateConstants.STATE_COLORS[index]));
                // Remaining capacity is shown only for state 2. For example, volume 12 and weight
                // 5 give "剩余12方 5吨". Because the format uses %d, both getters must return integer
                // types.
                if (index == 2) {
                    carSizeView.setVisibility(View.VISIBLE);
                    carSizeView.setText(String.format("剩余%d方 %d吨", driver.getVolume(), driver.getWeight()));
                } else {
                    carSizeView.setVisibility(View.GONE);
                }
                todayOrderNumView.setText("" + driver.getTodayOrders());
                monthlyOrderNumView.setText("" + driver.getCurMonthOrders());
                String url = driver.getIcon();
                if (url != null) {
                    // A relative icon name is turned into a full URL on the "user" service. For
                    // example, "a.png" becomes "<user base>/upload/a.png".
                    url = HessianUrlManager.getInstance().get("user") + "/upload/" + url;
                    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                            .cacheOnDisk(true).build();
                    ImageLoader.getInstance().displayImage(url, headImage, options);
                }
                OrderEntity order = driver.getRecentOrder();
                if (order != null) {
                    List<AddressEntity> addresses = order.getAddressEntitys();
                    // The route label needs at least one address. The first address is the start
                    // and the last is the end, so an order with one address shows "A-A".
                    AddressEntity start = addresses.get(0);
                    AddressEntity end = addresses.get(addresses.size() - 1);
                    currentOrdersView.setText(start.getName() + "-" + end.getName());
                }
                // The detail query runs only after the intent data is on screen, so the user sees
                // the cached values while the fresh ones load.
                loadDriverDetail();
            }
        }
    }

    final void loadDriverDetail() {
        showProgressDialog("正在加载数据");
        // The query is keyed by the driver's user id. The completion listener gets this activity
        // and sends the JSON back through onDriverDetailLoaded.
        BizManager.getInstance().getDriverModule().queryDriverDetail(driver.getUserid(),
                new DriverDetailCompletedListener(this));
    }

    final void onDriverDetailLoaded(JSONObject obj) {
        // The network callback may arrive off the main thread. runOnUiThread moves the view
        // updates onto the UI thread.
        runOnUiThread(new DriverDetailResultTask(this, obj));
    }

    /**
     * This only copies the driver's current counts into the two count views, so it must run after
     * the driver object has been updated.
     */
    final void refreshOrderCounts() {
        monthlyOrderNumView.setText("" + driver.getCurMonthOrders());
        todayOrderNumView.setText("" + driver.getTodayOrders());
    }

    final void cancelCollect() {
        showProgressDialog("正在取消");
        CollectCancelDriver.QueryParameter parameter = new CollectCancelDriver.QueryParameter();
        parameter.userid = driver.getPhoneNumber();
        // The request goes to the "team" service URL and carries the session token.
        CollectCancelDriver request = new CollectCancelDriver(HessianUrlManager.getInstance().get("team"));
        request.setToken(UserSession.getToken());
        try {
            request.setBody(parameter);
            request.setOnCompletedListener(new CancelCollectCompletedListener(this));
            request.setOnExceptionListener(exceptionListener);
            request.request();
        } catch (IllegalAccessException e) {
            // setBody can throw IllegalAccessException. It is sent to the same listener as network
            // failures, so a single handler deals with every failure of this request.
            exceptionListener.onException(e);
        }
    }

    final void onCancelCollectResult(JSONObject result) {
        runOnUiThread(new CancelCollectResultTask(this, result));
    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so this listener is
     * never null when cancelCollect uses it.
     */
    private BaseHttpRequest.OnExceptionListener exceptionListener = new CancelCollectExceptionListener(this);
}
