package com.alsalio.freight.activity.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.fragment.BaseSPCouponFragment;
import com.alsalio.freight.fragment.SPLineCouponFragment;
import com.alsalio.freight.fragment.SPShopCouponFragment;
import com.alsalio.normandie.ui.widget.KHYPullListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A shop's coupons (shop-wide and for one of its lines) created on the coupon form and listed. */
@RunWith(RobolectricTestRunner.class)
public class CouponManageActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void shopCouponIsCreatedAndListed() {
        TestLines.shop("13944000401");
        TestLines.publish("上海", 310100);
        ActivityController<CouponManageActivity> manage = Robolectric.buildActivity(CouponManageActivity.class).setup();
        BaseSPCouponFragment<?> shop = tab(manage, SPShopCouponFragment.class);
        NewCouponActivity form = open(manage, shop);
        fill(form, "50", "20");
        save(form);

        manage.pause().resume();
        View row = row(shop);
        assertEquals("店铺满50减10", text(row, R.id.sp_coupon_name));
        assertEquals("满50元可用", text(row, R.id.sp_coupon_rule));
        assertEquals("已领 0/20  已用 0", text(row, R.id.sp_coupon_count));
    }

    @Test
    public void lineCouponNeedsAConditionAboveItsAmount() {
        TestLines.shop("13944000402");
        TestLines.publish("上海", 310100);
        ActivityController<CouponManageActivity> manage = Robolectric.buildActivity(CouponManageActivity.class).setup();
        BaseSPCouponFragment<?> lines = tab(manage, SPLineCouponFragment.class);
        NewCouponActivity form = open(manage, lines);
        TestWait.until(() -> false);
        item(form, R.id.new_coupon_info, 0).performClick();
        form.onPick(2, 0, "杭州>上海");
        TestWait.clearTips();
        fill(form, "5", "10");
        assertEquals("优惠券使用金额条件不能低于单张优惠券的金额，请确认", TestWait.toast("优惠券使用金额条件不能低于单张优惠券的金额，请确认"));
        assertFalse(form.findViewById(R.id.coupn_save).isEnabled());
        ((EditText) item(form, R.id.new_coupon_info, 4).findViewById(R.id.line_item_edit)).setText("100");
        save(form);

        manage.pause().resume();
        assertEquals("杭州 → 上海", text(row(lines), R.id.sp_coupon_scope));
    }

    static BaseSPCouponFragment<?> tab(ActivityController<CouponManageActivity> manage, Class<?> type) {
        for (Fragment f : manage.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                BaseSPCouponFragment<?> tab = (BaseSPCouponFragment<?>) f;
                TestWait.until(() -> tab.getView().findViewById(R.id.coupon_add).isEnabled());
                return tab;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** Clicks the tab's add button; the coupon form it opens. */
    static NewCouponActivity open(ActivityController<CouponManageActivity> manage, BaseSPCouponFragment<?> tab) {
        tab.getView().findViewById(R.id.coupon_add).performClick();
        Intent intent = shadowOf(manage.get()).getNextStartedActivity();
        return Robolectric.buildActivity(NewCouponActivity.class, intent).setup().get();
    }

    /** A 10 yuan coupon for orders from the minimum, the count given, open from today for 7 days (the pickers' answers). */
    static void fill(NewCouponActivity form, String minimum, String count) {
        item(form, R.id.new_coupon_info, 1).performClick();
        form.onPick(3, 1, "10元");
        ((EditText) item(form, R.id.new_coupon_info, 2).findViewById(R.id.line_item_edit)).setText(count);
        item(form, R.id.new_coupon_date, 0).performClick();
        form.onPick(0, 0, "今天");
        item(form, R.id.new_coupon_date, 1).performClick();
        form.onPick(1, 0, "7天");
        ((EditText) item(form, R.id.new_coupon_info, 4).findViewById(R.id.line_item_edit)).setText(minimum);
    }

    static void save(NewCouponActivity form) {
        TestWait.clearTips();
        form.findViewById(R.id.coupn_save).performClick();
        TestWait.until(form::isFinishing);
        assertEquals("优惠券创建成功", TestWait.toast("优惠券创建成功"));
    }

    static View item(NewCouponActivity form, int group, int index) {
        return form.findViewById(group).findViewById(index);
    }

    static View row(BaseSPCouponFragment<?> tab) {
        ListView list = ((KHYPullListView) tab.getView().findViewById(R.id.invoice_listview)).getRefreshableView();
        TestWait.until(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
