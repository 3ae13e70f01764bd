/*
 * Hosts the special-line list screen and delegates its view building, request callbacks and
 * activity results to a presenter made in onCreate. Each resume checks the signed-in shipper and
 * closes the screen when there is none or its status is 0.
 */
package com.alsalio.freight.activity.intercity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.alsalio.android.user.base.BaseActivity;
import com.umbra.bridge.pool.AsynEventException;

public class SPLineListActivity extends BaseActivity {

    private com.alsalio.freight.activity.intercity.presenter.BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Logs a custom analytics event each time the screen is created.
        Answers.getInstance().logCustom(new CustomEvent("AllocationCargoPage").putCustomAttribute("Event", "AllocationCargoPage"));

        presenter = new com.alsalio.freight.activity.intercity.presenter.SPLinePresenter(this);
        // A null view from the presenter keeps the base content view, which is then handed to
        // onViewCreated.
        View view = presenter.onCreateView(LayoutInflater.from(this), getContentView(), savedInstanceState);
        if (view != null) {
            setContentView(view);
        }
        presenter.onViewCreated(view == null ? getContentView() : view, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the screen closes as soon as the shipper is gone or has
        // status 0.
        ShipperEntity shipper = com.alsalio.normandie.biz.BizManager.getInstance().getShipperModule().getShipper();
        if (shipper == null || shipper.getStatus() == 0) {
            finish();
        }
    }

    public void setTitleText(String data) {
        // A null title leaves the current header unchanged.
        if (data != null) {
            this.setHeaderTitle(String.valueOf(data));
        }
    }

    /**
     * 数据请求前的UI状态更新
     */
    @Override
    public void onRequestStart(int requestCode) {
        // Callbacks are ignored until the presenter exists.
        if (presenter != null) {
            presenter.onRequestStart(requestCode);
        }
    }

    @Override
    public void onRequestFailed(int event, String triggerTime, AsynEventException extObject) {
        if (presenter != null) {
            presenter.onRequestFailed(event, triggerTime, extObject);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestSuccess(int event, Object obj) {
        if (presenter != null) {
            presenter.onRequestSuccess(event, obj);
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SPLineListActivity.class);
        activity.startActivity(intent);
    }
}
