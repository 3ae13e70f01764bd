package com.alsalio.freight.activity.intercity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.widget.AuthItemGroup;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.odin.bridge.shipper.dto.entity.ShipperEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

/** The line authentication from the shop's grid: a form without a name refused, a wrong ID number refused with its reason, sent again and passed. */
@RunWith(RobolectricTestRunner.class)
public class LineAuthActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void appliesIsRefusedAndPassesOnResend() {
        TestUsers.signIn("13945000301");
        ShopManagerActicity shop = Robolectric.buildActivity(ShopManagerActicity.class).setup().get();
        TestWait.until(() -> status("用户0301") == 0);
        ((GridView) shop.findViewById(R.id.shop_manager_grid)).performItemClick(null, 3, 3);
        Intent open = shadowOf(shop).getNextStartedActivity();

        LineAuthActivity apply = Robolectric.buildActivity(LineAuthActivity.class, open).setup().get();
        fill(apply, "", "110105194912310021");
        TestWait.clearTips();
        apply.findViewById(R.id.auth_submit).performClick();
        assertEquals("请输入专线名称", TestWait.toast("请输入专线名称"));
        ((AuthItemGroup) apply.findViewById(R.id.auth_apply_group)).getItems()[0].editField.setText("杭沪专线");
        TestWait.clearTips();
        apply.findViewById(R.id.auth_submit).performClick();
        assertEquals("认证申请已提交，请等待审核", TestWait.toast("认证申请已提交，请等待审核"));
        TestWait.until(() -> status("用户0301") == 3);

        LineAuthActivity refused = Robolectric.buildActivity(LineAuthActivity.class, open).setup().get();
        assertEquals("您的认证申请未通过", text(refused, R.id.auth_status_title));
        assertEquals("原因: 身份证号码有误", text(refused, R.id.auth_status_reason));
        refused.findViewById(R.id.auth_status_button).performClick();
        fill(refused, "杭沪专线", TestLines.ID_NUMBER);
        refused.findViewById(R.id.auth_submit).performClick();
        TestWait.until(() -> status("用户0301") == 1);

        LineAuthActivity passed = Robolectric.buildActivity(LineAuthActivity.class, open).setup().get();
        assertEquals("您的专线认证已通过", text(passed, R.id.auth_status_title));
        AuthItemGroup info = passed.findViewById(R.id.auth_info_group);
        assertEquals("杭州市九堡物流园", info.getItems()[2].valueView.getText().toString());
    }

    /** The shipper's status once the shipper read is the user's, else -1. */
    static int status(String username) {
        ShipperEntity shipper = BizManager.getInstance().getShipperModule().getShipper();
        return shipper != null && username.equals(shipper.getUsername()) ? shipper.getStatus() : -1;
    }

    /** Fills the form: name, ID number, the shop's address from the picker and the ID card's photo from the gallery. */
    static void fill(LineAuthActivity apply, String name, String id) {
        AuthItemGroup group = apply.findViewById(R.id.auth_apply_group);
        group.getItems()[0].editField.setText(name);
        group.getItems()[3].editField.setText(id);
        group.findViewById(2).performClick();
        Intent chooser = shadowOf(apply).getNextStartedActivityForResult().intent;
        AddressEntity address = new AddressEntity();
        address.setName("九堡物流园");
        address.setAddress("杭州市九堡物流园");
        address.setCityCode(330100);
        address.setCityName("杭州");
        address.setLocation(new KDLocationEntity());
        shadowOf(apply).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("address", address)
                .putExtra("contact", new ContactEntity()));
        apply.findViewById(R.id.auth_identity_image).performClick();
        Intent gallery = shadowOf(apply).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/1");
        shadowOf(apply.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[64]));
        shadowOf(apply).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
