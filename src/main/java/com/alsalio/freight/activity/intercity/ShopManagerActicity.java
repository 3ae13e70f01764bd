/*
 * Shows the shipper's shop page, with a certification-status banner, today's income and order
 * count, a grid of shop functions and a "推广" button, and overlays a one-time guide dialog on the
 * grid. On every resume it asks the shipper module for the daily summary, with this activity as
 * callback, and redraws the banner from the cached shipper. Results come back through
 * onRequestSuccess by operation code. Code 1 fills the summary and stores the coupon amount, and
 * code 0 turns a special-line card into share data for SocialShareActivity. The guide dialog is
 * shared by showGuide, its own click handler and onNotify.
 */
package com.alsalio.freight.activity.intercity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.alsalio.android.user.activity.SocialShareActivity;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.alsalio.android.user.widget.ActionBarButton;
import com.alsalio.freight.R;
import com.alsalio.freight.helper.ActivityTracker;
import com.alsalio.freight.helper.UpdateNotifier;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.odin.bridge.activity.dto.entity.CouponEntity;
import com.alsalio.odin.bridge.dedicated.dto.response.DeliveryJobWithCouponIndexResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineCardResponseDTO;
import com.alsalio.odin.bridge.dedicated.dto.response.SpecialLineWithCityResponseDTO;
import com.alsalio.odin.bridge.shipper.dto.response.ShipperWithCountResponseDTO;

import java.util.List;

/**
 * 我的店铺
 */
public class ShopManagerActicity extends BaseActivity implements  com.alsalio.freight.helper.UpdateNotifier.Listener {

    /**
     * Built once by showGuide and reused. The guide's click handler sets it back to null, so the
     * next showGuide builds a new one. onNotify and back or outside-touch cancels only hide it, so
     * a later showGuide shows the same dialog again.
     */
    AlertDialog guideDialog;

    private View authStatusView;

    private TextView statusTitleText;

    private TextView statusReasonText;

    private TextView tradeInText;

    private TextView recvOrderCountText;

    private GridView shopManagerGrid;

    private ActionBarButton promoteButton;
    /**
     * Set from the daily summary (operation 1) and read when share data is built (operation 0). It
     * stays 0 until a summary has arrived, and at 0 the share carries no coupon.
     */
    private int couponAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations are undone in onDestroy. The notifier reaches this activity through
        // onNotify, which hides the guide.
        com.alsalio.freight.helper.ActivityTracker.register(this);
        com.alsalio.freight.helper.UpdateNotifier.addListener(this);
        setContentView(R.layout.shop_manager);
        setTitleText("我的店铺");
        promoteButton = getRightButton();
        promoteButton.setButtonText("推广");
        promoteButton.setVisibility(View.VISIBLE);
        // Must run before refreshStatus, which writes into the views and the adapter looked up
        // here.
        initViews();
        refreshStatus();
        promoteButton.setOnClickListener(new PromoteClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result returns as operation code 1 in onRequestSuccess. Because this runs on every
        // resume, the income and order figures refresh whenever the screen comes back.
        BizManager.getInstance().getShipperModule().request(this, 1);
        refreshStatus();
    }

    private void initViews () {
        authStatusView = findViewById(R.id.auth_statu);
        statusTitleText = (TextView) findViewById(R.id.statu_title);
        statusReasonText = (TextView) findViewById(R.id.statu_reason);
        tradeInText = (TextView) findViewById(R.id.trade_in);
        recvOrderCountText = (TextView) findViewById(R.id.recv_order_count);
        shopManagerGrid = (GridView) findViewById(R.id.shop_manager_grid);
        com.alsalio.freight.activity.intercity.adapter.ShopManagerAdapter adapter = new com.alsalio.freight.activity.intercity.adapter.ShopManagerAdapter(this);
        shopManagerGrid.setAdapter(adapter);
        shopManagerGrid.setOnItemClickListener(adapter);
        // Posted so the grid has been laid out before showGuide reads its on-screen position.
        shopManagerGrid.post(new Runnable() {
            @Override
            public void run() {
                showGuide(ShopManagerActicity.this);
            }
        });
    }

    /**
     * Starts a background shipper request with no callback (code 222), then renders at once from
     * the shipper already cached. The screen therefore shows the values held before that request
     * returns. Status 2 shows the pending banner without a reason, 3 shows the failure text with
     * the shipper's reason, and any other status hides the banner. Nothing changes when no shipper
     * is cached.
     */
    final void refreshStatus () {
        BizManager.getInstance().getShipperModule().request(null, 222);

        ShipperEntity shipper = BizManager.getInstance().getShipperModule().getShipper();
        if(shipper != null) {
            switch (shipper.getStatus()) {
                // 待认证
                case 2:
                    authStatusView.setVisibility(View.VISIBLE);
                    statusTitleText.setText("您的认证申请正在审核中!");
                    statusReasonText.setVisibility(View.GONE);
                    break;
                // 认证失败
                case 3:
                    authStatusView.setVisibility(View.VISIBLE);
                    statusTitleText.setText("您的认证申请由于以下原因失败!");
                    statusReasonText.setText(shipper.getReason());
                    statusReasonText.setVisibility(View.VISIBLE);
                    break;
                default:
                    authStatusView.setVisibility(View.GONE);
                    break;
            }
            // Passes the shipper's new-order count to the grid adapter set in initViews.
            if(shopManagerGrid.getAdapter() != null) {
                ((com.alsalio.freight.activity.intercity.adapter.ShopManagerAdapter)shopManagerGrid.getAdapter()).setNewOrders(shipper.getNewOrders());
            }
        }
    }

    @Override
    public void onRequestStart(int operationCode) {
        super.onRequestStart(operationCode);
        // Shown for every request that reports its start to this activity, including the one made
        // in onResume.
        showLoading("正在获取数据...");
    }

    @Override
    public void onRequestSuccess(int operationCode, Object result) {
        super.onRequestSuccess(operationCode, result);
        switch (operationCode) {
            case 0:
                // Operation 0: converts a special-line card into the share data and extras that
                // SocialShareActivity expects.
                SpecialLineCardResponseDTO data = (SpecialLineCardResponseDTO) result;
                Intent intent = new Intent(this, SocialShareActivity.class);
                DeliveryJobWithCouponIndexResponseDTO dto = new DeliveryJobWithCouponIndexResponseDTO();
                dto.setSourcePhone(data.getPhone());
                dto.setSourceAddress(data.getAddress());
                // A coupon is attached only when the last summary reported a positive amount.
                if (couponAmount > 0) {
                    CouponEntity couponEntity = new CouponEntity();
                    couponEntity.setDiscountAmount(couponAmount);
                    dto.setCoupon(couponEntity);
                }
                List<SpecialLineWithCityResponseDTO> cityName = data.getCityName();
                StringBuilder sourceBuild = new StringBuilder();
                int sourceCount = 0;
                // 最多拼接三个不重复的目的城市
                for (int i = 0; i < cityName.size(); i++) {
                    if (i == 0)
                        dto.setSourceCityName(cityName.get(i).getSourceCity());
                    if (i <= 0 || sourceBuild.indexOf(cityName.get(i).getTargetCity()) < 0) {
                        sourceBuild.append(cityName.get(i).getTargetCity())
                                .append(' ');
                        if (sourceCount++ == 2)
                            break;
                    }
                }
                // trim drops the space appended after the last city.
                String targetCity = sourceBuild.toString().trim();
                dto.setTargetCityName(targetCity);
                intent.putExtra("data", dto);
                intent.putExtra("type", 2);
                intent.putExtra("fromType", 4);
                intent.putExtra("spLineName", data.getSpecialLineName());
                intent.putExtra("userName", data.getUserName());
                startActivity(intent);
                break;
            case 1:
                // Operation 1: today's income and order count. A null result leaves the texts and
                // the coupon amount unchanged.
                ShipperWithCountResponseDTO dto1 = (ShipperWithCountResponseDTO) result;
                if (dto1 != null) {
                    tradeInText.setText(String.valueOf(dto1.getTodayIncome()));
                    recvOrderCountText.setText(String.valueOf(dto1.getTodayOrders()));
                    couponAmount = dto1.getCouponAmount();
                }

            case 2:
                break;
        }
    }

    /**
     * Opens the shop page from any activity, with no extras.
     */
    public static void start (Activity activity) {
        Intent intent = new Intent(activity, ShopManagerActicity.class);
        activity.startActivity(intent);
    }


    @Override
    public void onNotify() {
        // Dismissed on the UI thread because dialogs must be touched there. The reference is kept,
        // so a later showGuide re-shows this dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (guideDialog != null && guideDialog.isShowing()) {
                    guideDialog.dismiss();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before the tracker and notifier registrations are dropped.
        if(shopManagerGrid.getAdapter() != null) {
            ((com.alsalio.freight.activity.intercity.adapter.ShopManagerAdapter)shopManagerGrid.getAdapter()).release();
        }
        ActivityTracker.unregister();
        UpdateNotifier.clearListener();
        super.onDestroy();
    }

    /**
     * Places a full-width, transparent-backed dialog whose top lines up with the grid, with the
     * shop_guide layout as its content. Tapping the guide dismisses it and clears guideDialog.
     */
    private void showGuide(final Activity activity) {
        if(shopManagerGrid != null) {
            Rect location = new Rect();
            shopManagerGrid.getGlobalVisibleRect(location);
            if (guideDialog != null) {
                if (!guideDialog.isShowing())
                    guideDialog.show();
            } else {
                // show() is called at once, so the dialog's window exists and can be repositioned
                // and given content in the lines below.
                guideDialog = new AlertDialog.Builder(activity).show();
                Window window = guideDialog.getWindow();
                // A color of 0 is fully transparent, so only the inflated guide layout is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
                final WindowManager.LayoutParams attributes = window.getAttributes();
                Rect rect = new Rect();
                View view = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
                view.getGlobalVisibleRect(rect);

                // The offset is measured from the top of the content area. Example: a grid top at
                // 420 px and a content top at 80 px give y = 340, and with TOP gravity the dialog
                // starts where the grid does.
                attributes.y = location.top - rect.top;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.TOP;
                window.setAttributes(attributes);
                view = View.inflate(activity, R.layout.shop_guide, null);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(guideDialog != null) {
                            guideDialog.dismiss();
                            // Clearing the field makes the next showGuide build a fresh dialog
                            // instead of re-showing this one.
                            guideDialog = null;
                        }
                    }
                });
                // A back press or an outside tap only hides the dialog and keeps guideDialog set.
                guideDialog.setCanceledOnTouchOutside(true);
                guideDialog.setCancelable(true);
                window.setContentView(view);
            }
        }
    }
}
