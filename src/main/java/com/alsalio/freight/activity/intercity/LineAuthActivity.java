/*
 * Hosts the line authentication flow as swappable LinePage objects inside one activity. onCreate
 * picks the first page from the shipper record held by the shipper module. The activity forwards
 * request callbacks, activity results and image results to whichever page is current. switchPage
 * replaces the current page and lets the new one supply its own content view or build into the
 * content layout.
 */
package com.alsalio.freight.activity.intercity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;
import com.alsalio.freight.activity.intercity.line.LinePage;
import com.alsalio.freight.activity.intercity.line.auth.ApplyAuthPage;
import com.alsalio.freight.activity.intercity.line.auth.AuthStatusPage;
import com.alsalio.freight.activity.intercity.line.auth.ImageCallback;
import com.alsalio.android.user.base.BaseActivity;
import com.alsalio.normandie.biz.BizManager;
import com.umbra.bridge.pool.AsynEventException;

public class LineAuthActivity extends BaseActivity implements ImageCallback {

    /**
     * Only one page is live at a time, and every forwarded callback goes to it.
     */
    private LinePage currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean fromSPLineList = getIntent().getBooleanExtra("fromSPLineList", false);
        ShipperEntity shipperEntity = BizManager.getInstance().getShipperModule().getShipperEntity();
        if (shipperEntity == null) {
            currentPage = new ApplyAuthPage(this);
        } else {
            // For example, status 0 or -1 opens the application page and status 1 opens the status
            // page. A missing record also opens the application page.
            if (shipperEntity.getStatus() > 0) {
                currentPage = new AuthStatusPage(this, shipperEntity, fromSPLineList);
            } else {
                currentPage = new ApplyAuthPage(this);
            }
        }
        // 添加视图到窗口
        View actionView = currentPage.onCreateView(LayoutInflater.from(this), getContentLayout(), savedInstanceState);
        if (actionView != null) {
            setContentView(actionView);
        }
        currentPage.onViewCreated(actionView != null ? actionView : getContentLayout(), savedInstanceState);
    }

    public void setTitleText(String text) {
        if (text != null) {
            setHeaderTitle(String.valueOf(text));
        }
    }

    /**
     * 切换页面
     * 
     */
    public void switchPage(LinePage action) {
        // onDestroy runs on the old page only when a different page is passed. Switching to the
        // same instance rebuilds its views without destroying it.
        if (currentPage != action) {
            currentPage.onDestroy();
        }
        // The content is cleared before the new page inflates so the old page's views do not stay
        // on screen. The new page gets no saved state.
        getContentLayout().removeAllViews();
        currentPage = action;
        View actionView = currentPage.onCreateView(LayoutInflater.from(this), getContentLayout(), null);
        if (actionView != null) {
            setContentView(actionView);
        }
        currentPage.onViewCreated(actionView != null ? actionView : getContentLayout(), null);
    }

    @Override
    public void onLoading(int requestCode) {
        if (currentPage != null) {
            currentPage.onLoading(requestCode);
        }
    }

    @Override
    public void onError(int requestCode, String message, AsynEventException e) {
        if (currentPage != null) {
            currentPage.onError(requestCode, message, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentPage != null) {
            currentPage.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (currentPage != null) {
            currentPage.onSuccess(requestCode, result);
        }
    }

    public static void start(Activity activity, boolean fromSPLineList) {
        Intent intent = new Intent(activity, LineAuthActivity.class);
        intent.putExtra("fromSPLineList", fromSPLineList);
        activity.startActivity(intent);
    }

    @Override
    public void onImageResult(int key, String absolutePath, Bitmap bitmap) {
        // Only pages that implement ImageCallback receive image results; for other pages the
        // result is dropped.
        if (currentPage instanceof ImageCallback) {
            ((ImageCallback) currentPage).onImageResult(key, absolutePath, bitmap);
        }
    }
}
