package com.alsalio.android.user.activity.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.pay.CouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Claim a coupon with an activity's code, from the coupon list's 领取优惠 button. */
@RunWith(RobolectricTestRunner.class)
public class GetCouponActivityTest {

    static {
        TestServer.start();
    }

    @Before
    public void clearTips() {
        TestWait.clearTips();
    }

    @Test
    public void claimsACouponOnce() {
        TestUsers.signIn("13710000051");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        coupons.getActionBarButton().performClick();
        GetCouponActivity claim = Robolectric.buildActivity(GetCouponActivity.class,
                shadowOf(coupons).getNextStartedActivity()).setup().get();
        ((EditText) claim.findViewById(R.id.my_code_tv)).setText("NEW10");
        claim.commitButton.performClick();
        TestWait.until(claim::isFinishing);
        assertTrue(claim.isFinishing());

        // The server keeps it: the same code is refused the second time, an unknown one always.
        GetCouponActivity again = Robolectric.buildActivity(GetCouponActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.my_code_tv)).setText("NEW10");
        again.commitButton.performClick();
        assertEquals("已领取过该优惠券", TestWait.toast("已领取过该优惠券"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // one tip per 3 s
        ((EditText) again.findViewById(R.id.my_code_tv)).setText("NOSUCH");
        again.commitButton.performClick();
        assertEquals("优惠码无效", TestWait.toast("优惠码无效"));
    }
}
