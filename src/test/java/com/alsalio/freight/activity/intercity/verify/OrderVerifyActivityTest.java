package com.alsalio.freight.activity.intercity.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alsalio.android.user.activity.order.OrderBillActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.OrderDetailActivity;
import com.alsalio.freight.activity.TestOrders;
import com.alsalio.normandie.entity.order.OrderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/** The delivery verified with photos (uploaded to the server's OSS, recorded on the order); the bill shows them. */
@RunWith(RobolectricTestRunner.class)
public class OrderVerifyActivityTest {
    static {
        TestServer.start();
    }

    @Test
    public void uploadsThePhotosAndTheServerRecordsThem() throws Throwable {
        String id = takenOrder("13942000021");
        OrderVerifyActivity verify = verify(id, 2);
        assertTrue(verify.isFinishing());
        assertEquals(2, shadowOf(verify).getResultIntent().getIntExtra("verifyType", 0));

        JSONArray images = receiptImages("13942000021");
        assertEquals(2, images.size());
        for (Object url : images) {
            assertTrue(TestServer.get(new URL((String) url).getPath()).length() > 0);
        }
    }

    /** The bill tab of the order's detail, and its 电子货单 page, show the receipt photos. */
    @Test
    public void theBillShowsTheReceiptPhotos() throws Throwable {
        String id = takenOrder("13942000022");
        verify(id, 2);
        TestOrders.driverStep(id, 4);

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", id)).setup().get();
        android.support.v4.view.ViewPager pager = detail.findViewById(R.id.pager);
        TestWait.until(() -> ((TextView) detail.findViewById(R.id.order_number_text)).getText().toString().contains("2026"));
        pager.setCurrentItem(1);
        GridView bill = detail.findViewById(R.id.order_bill_attachments);
        TestWait.until(() -> bill.getAdapter() != null && bill.getAdapter().getCount() == 2);
        assertEquals(2, bill.getAdapter().getCount());

        // nothing in the app opens the bill page: it is started with the order it reads
        OrderBillActivity page = Robolectric.buildActivity(OrderBillActivity.class,
                new Intent().putExtra("data", (java.io.Serializable) org.robolectric.util.ReflectionHelpers.getField(detail, "order"))).setup().get();
        GridView grid = page.findViewById(R.id.order_bill_attachments);
        TestWait.until(() -> grid.getAdapter().getCount() == 2);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(((TextView) page.findViewById(R.id.order_bill_id)).getText().toString().endsWith(id));
        assertEquals("萧山机场  杭州市萧山机场", ((TextView) page.findViewById(R.id.order_bill_receiver_address)
                .findViewById(R.id.order_bill_address)).getText().toString());
    }

    @Test
    public void refusesAnOrderNoDriverTookAndAFifthPhoto() throws Throwable {
        TestUsers.signIn("13942000023");
        String id = TestOrders.publish("西湖", "萧山机场", "13942000023");
        TestWait.clearTips();
        OrderVerifyActivity verify = verify(id, 4);
        assertEquals("订单尚未接单,不能上传回单", TestWait.toast("订单尚未接单,不能上传回单"));
        assertTrue(!verify.isFinishing());
        assertEquals(0, receiptImages("13942000023").size());

        TestWait.clearTips();
        verify.findViewById(R.id.order_verify_take_photo_view).performClick();
        assertEquals("上传回单不能超过4张", TestWait.toast("上传回单不能超过4张"));
    }

    static String takenOrder(String phone) throws Throwable {
        TestUsers.signIn(phone);
        String id = TestOrders.publish("西湖", "萧山机场", phone);
        TestOrders.driverStep(id, 2);
        return id;
    }

    /** Opens the verification as the line's order list does, picks photos from the gallery and submits them. */
    static OrderVerifyActivity verify(String orderId, int photos) throws Exception {
        OrderEntity order = new OrderEntity();
        order.setOrderid(orderId);
        OrderVerifyActivity verify = Robolectric.buildActivity(OrderVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderVerifyActivity.class).putExtra("order", order)).setup().get();
        for (int i = 0; i < photos; i++) {
            verify.findViewById(R.id.order_verify_take_photo_view).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.photo_gallery).performClick();
            shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo(orderId + "-" + i))));
        }
        assertEquals(photos, verify.photoViews.size());
        verify.findViewById(R.id.order_verify_confirm_button).performClick();
        OrderVerifyPresenter presenter = verify.getPresenter();
        TestWait.until(() -> presenter.compressedPaths.size() == photos && presenter.pendingPaths.isEmpty());
        return verify;
    }

    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static JSONArray receiptImages(String phone) throws Exception {
        JSONArray images = JSON.parseObject(TestServer.get("/_stub/orders?phone=" + phone))
                .getJSONArray("data").getJSONObject(0).getJSONArray("receiptImages");
        return images == null ? new JSONArray() : images;
    }
}
