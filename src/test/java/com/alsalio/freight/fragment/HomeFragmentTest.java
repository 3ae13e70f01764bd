package com.alsalio.freight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.support.v4.view.ViewPager;
import android.view.View;

import android.widget.EditText;
import android.widget.TextView;
import com.alsalio.android.user.activity.ContactEditActivity;
import com.alsalio.android.user.activity.MyAddressActivity;
import com.alsalio.android.user.activity.user.LoginActivity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.activity.delivery.AddressContactListActivity;
import com.alsalio.freight.activity.delivery.OrderForms;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import com.alsalio.android.user.activity.WebViewActivity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.activity.MainActivity;
import com.alsalio.freight.activity.delivery.CustomOrderActivity2;
import com.alsalio.freight.activity.delivery.SelectAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page shows the server's ads and leads to order publishing and address choice. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    static {
        TestServer.start();
    }

    @Test
    public void bannerAndOrderEntries() throws Exception {
        Activity main = main();
        ViewPager banner = (ViewPager) main.findViewById(R.id.home_ad_pager);
        // the seed's two home ads of every city (the splash ad is for city -1 only)
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://" + System.getProperty("freight.server") + "/static/ad1.html?tag=android", ad.getStringExtra("url"));

        main.findViewById(R.id.home_whole_btn).performClick();
        assertEquals(CustomOrderActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.home_part_btn).performClick();
        assertEquals(CustomOrderActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.home_address_search).performClick();
        assertEquals(SelectAddressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void noDevicePoint() {
        System.clearProperty("stub.location");
    }

    static Activity main() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ViewPager banner = (ViewPager) main.findViewById(R.id.home_ad_pager);
        // the home page has loaded its ads
        TestWait.until(() -> banner.getAdapter().getCount() > 0);
        return main;
    }

    private Activity main;
    private Intent search;

    /** Signed in, the device at a point: the address screen the main screen's home search opened. */
    private SelectAddressActivity search(String phone) {
        TestUsers.signIn(phone);
        System.setProperty("stub.location", "30.2741,120.1551");
        main = main();
        main.findViewById(R.id.home_address_search).performClick();
        search = opened(main, SelectAddressActivity.class).intent;
        return Robolectric.buildActivity(SelectAddressActivity.class, search).setup().get();
    }

    /** The next screen the activity opened of the type (others the start opened are passed over). */
    static ShadowActivity.IntentForResult opened(Activity activity, Class<?> type) {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        while (next != null && !type.getName().equals(next.intent.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        return next;
    }

    @Test
    public void allocationAsksASignedOutUserToSignIn() throws Exception {
        UserSession.clear();
        Activity main = main();
        TestWait.clearTips();
        main.findViewById(R.id.home_allocation_cargo).performClick();
        assertEquals("您尚未登录!", TestWait.toast("您尚未登录!"));
        assertEquals(9527, opened(main, LoginActivity.class).requestCode);
    }

    /** Home search: the address the device is at, with a phone typed for it, goes into a new order form. */
    @Test
    public void searchedAddressOpensTheOrderForm() throws Exception {
        SelectAddressActivity picker = search("13820000011");
        TestWait.until(() -> picker.currentAddress != null);
        ((EditText) picker.findViewById(R.id.contact_phone_et)).setText("13820000012");
        picker.findViewById(R.id.select_confirm_btn).performClick();
        shadowOf(main).receiveResult(search, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // the form fills its destination (货要送到哪里?) with the address and its contact
        Activity form = Robolectric.buildActivity(CustomOrderActivity2.class, opened(main, CustomOrderActivity2.class).intent).setup().get();
        TextView end = (TextView) form.findViewById(R.id.widget_address_info_end_tv);
        OrderForms.await(() -> end.getText().length() > 0);
        assertEquals("30.274100,120.155100", end.getText().toString());
        assertEquals(" 13820000012", ((TextView) form.findViewById(R.id.widget_address_contact_info_end_tv)).getText().toString());
        assertEquals("", ((TextView) form.findViewById(R.id.widget_address_info_start_tv)).getText().toString());
    }

    /** Home search, 常用地址: a contact added there with a new address chosen on the map is picked into a new order form. */
    @Test
    public void contactAddedAndPickedOpensTheOrderForm() throws Exception {
        SelectAddressActivity picker = search("13820000013");
        picker.findViewById(R.id.common_address_btn).performClick();
        Intent toList = opened(picker, AddressContactListActivity.class).intent;
        ActivityController<AddressContactListActivity> list = Robolectric.buildActivity(AddressContactListActivity.class, toList).setup();
        list.get().getRightButton().performClick();
        Intent toEdit = opened(list.get(), ContactEditActivity.class).intent;
        ContactEditActivity edit = Robolectric.buildActivity(ContactEditActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.contact_edit_name_et)).setText("吴十");
        ((EditText) edit.findViewById(R.id.contact_edit_phone_et)).setText("13820000014");
        edit.findViewById(R.id.contact_edit_address_tv).performClick();
        Intent toMine = opened(edit, MyAddressActivity.class).intent;
        MyAddressActivity mine = Robolectric.buildActivity(MyAddressActivity.class, toMine).setup().get();
        mine.findViewById(R.id.my_address_new_tv).performClick();
        Intent toMap = opened(mine, MyAddressActivity.MapChoiceActivity.class).intent;
        SelectAddressActivity map = Robolectric.buildActivity(MyAddressActivity.MapChoiceActivity.class, toMap).setup().get();
        assertFalse("the home search's address screen stays open", picker.isFinishing());
        TestWait.until(() -> map.currentAddress != null);
        map.findViewById(R.id.select_confirm_btn).performClick();
        shadowOf(mine).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        shadowOf(edit).receiveResult(toMine, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        TestWait.clearTips();
        edit.getRightButton().performClick();
        TestWait.until(edit::isFinishing);

        list.pause().resume();
        View row = OrderForms.contactRow(list.get(), "吴十");
        row.performClick();
        shadowOf(picker).receiveResult(toList, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
        picker.findViewById(R.id.select_confirm_btn).performClick();
        shadowOf(main).receiveResult(search, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent form = opened(main, CustomOrderActivity2.class).intent;
        assertEquals("30.274100,120.155100", ((AddressEntity) form.getSerializableExtra("address")).getName());
        assertEquals("13820000014", ((ContactEntity) form.getSerializableExtra("contact")).getPhoneNumber());
    }
}
