package com.alsalio.freight.activity.drivergroup;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alsalio.android.user.base.BaseActivityNoTitle;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;

/**
 * 添加司机: a panel that slides up over the screen; the driver is looked up by phone number.
 * A driver who is found opens in the detail screen; one that is not in the group yet can be
 * invited after a confirmation.
 */
public class AddDriverActivity extends BaseActivityNoTitle {

    /** Animation time of the panel, in ms. */
    private static final long PANEL_DURATION = 250L;

    View headerView;
    View panelView;
    EditText phoneEdit;
    Button submitButton;
    ConfirmDialog confirmDialog;
    /** Height added to the panel beyond the content area below its top margin. */
    int extraHeight;
    String groupId;
    private boolean closing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_driver);
        groupId = getIntent().getStringExtra("GID");

        headerView = findViewById(R.id.add_driver_header);
        panelView = findViewById(R.id.add_driver_panel);
        phoneEdit = (EditText) findViewById(R.id.add_driver_phone);
        submitButton = (Button) findViewById(R.id.add_driver_submit);
        submitButton.setOnClickListener(new AddDriverSubmitClickListener(this));
        findViewById(R.id.add_driver_close).setOnClickListener(new AddDriverCloseClickListener(this));

        extraHeight = getResources().getDimensionPixelSize(R.dimen.add_driver_extra_height);
        panelView.post(new LayoutHeightRunnable(this));
        openPanel();
    }

    private void openPanel() {
        ValueAnimator animator = ValueAnimator.ofFloat(getScreenHeight(), 0f);
        animator.setDuration(PANEL_DURATION);
        animator.addUpdateListener(new OpenPanelAnimationListener(this));
        animator.start();
    }

    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the window's content area. */
    int getContentHeight() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int height = frame.height();
        return height > 0 ? height : getScreenHeight();
    }

    /** Looks the driver up by the phone number typed in. */
    void submit() {
        String phone = phoneEdit.getText().toString().trim();
        if (phone.length() != 11) {
            showTips("请输入正确的11位电话号码");
            return;
        }
        submitButton.setEnabled(false);
        showLoading("正在查找司机...", 10000L);
        BizManager.getInstance().getDriverGroupModule().findDriver(phone, new AddDriverNetworkCallback(this, groupId));
    }

    void onRequestCompleted() {
        runOnUiThread(new RequestEndRunnable(this));
    }

    void onRequestFailed() {
        runOnUiThread(new RequestEndRunnable(this));
    }

    /** Asks whether the driver, who is not in the group yet, should be invited into it. */
    void showConfirmDialog(String groupId) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, true);
            confirmDialog.setTitle("邀请司机");
            confirmDialog.setMessage("该司机还不在您的车队中，是否邀请他加入？");
        }
        confirmDialog.setPositiveButton("邀请", new AddDriverQueryClickListener(this, groupId));
        confirmDialog.show();
    }

    /** Slides the panel away before the screen closes. */
    @Override
    public void finish() {
        if (closing || isFinishing()) {
            super.finish();
            return;
        }
        closing = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, getScreenHeight());
        animator.setDuration(PANEL_DURATION);
        animator.addUpdateListener(new ClosePanelAnimationListener(this));
        animator.addListener(new ClosePanelEndListener(this));
        animator.start();
    }

    void finishNow() {
        super.finish();
    }
}
