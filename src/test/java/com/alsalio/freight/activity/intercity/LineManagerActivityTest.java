package com.alsalio.freight.activity.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.freight.R;
import com.alsalio.freight.TestServer;
import com.alsalio.freight.TestUsers;
import com.alsalio.freight.TestWait;
import com.alsalio.freight.widget.LineItemGroup;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My lines: a line published from the form (a too long transport time refused first), changed, removed. */
@RunWith(RobolectricTestRunner.class)
public class LineManagerActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void publishesChangesAndRemovesALine() {
        TestLines.shop("13945000101");
        SPLineListActivity list = Robolectric.buildActivity(SPLineListActivity.class).setup().get();
        ListView lines = list.findViewById(R.id.sp_line_listview);
        View hint = list.findViewById(R.id.sp_line_hint);
        TestWait.until(() -> hint.getVisibility() == View.VISIBLE);

        list.findViewById(R.id.sp_line_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        LineManagerActivity form = fill(Robolectric.buildActivity(LineManagerActivity.class, add).setup().get(), "130");
        form.getRightButton().performClick();
        assertEquals("运输时间不能超过120小时!", dialogText());

        row(form, 1, 3).editText.setText("12");
        form.getRightButton().performClick();
        TestWait.until(form::isFinishing);
        assertEquals(BindContactActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        TestWait.until(() -> lines.getAdapter().getCount() == 1);
        assertEquals("杭州 → 上海", text(lines, R.id.sp_line_item_route));

        lines.performItemClick(lines.getAdapter().getView(0, null, lines), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        LineManagerActivity edit = Robolectric.buildActivity(LineManagerActivity.class, open).setup().get();
        TestWait.until(() -> "100".equals(row(edit, 2, 0).getValue()));
        assertEquals("12", row(edit, 1, 3).getValue());
        row(edit, 2, 0).editText.setText("90");
        TestWait.clearTips();
        edit.getRightButton().performClick();
        assertEquals("操作成功!", TestWait.toast("操作成功!"));
        LineManagerActivity again = Robolectric.buildActivity(LineManagerActivity.class, open).setup().get();
        TestWait.until(() -> "90".equals(row(again, 2, 0).getValue()));

        again.findViewById(R.id.line_delete).performClick();
        TestWait.clearTips();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertEquals("操作成功!", TestWait.toast("操作成功!"));
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        TestWait.until(() -> lines.getAdapter().getCount() == 0);
        assertEquals(0, lines.getAdapter().getCount());
    }

    @Test
    public void aShopWithoutAuthenticationCannotPublish() {
        TestUsers.signIn("13945000103");
        LineManagerActivity form = fill(Robolectric.buildActivity(LineManagerActivity.class).setup().get(), "12");
        TestWait.clearTips();
        form.getRightButton().performClick();
        assertEquals("请先通过专线认证", TestWait.toast("请先通过专线认证"));
        assertFalse(form.isFinishing());
    }

    /** Leaving a saved line after changing only its transport time asks whether to save it. */
    @Test
    public void leavingAChangedTransportTimeAsksToSave() {
        TestLines.shop("13945000104");
        TestLines.publish("上海", 310100);
        SPLineListActivity list = Robolectric.buildActivity(SPLineListActivity.class).setup().get();
        ListView lines = list.findViewById(R.id.sp_line_listview);
        TestWait.until(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
        lines.performItemClick(lines.getAdapter().getView(0, null, lines), 0, 0);
        LineManagerActivity edit = Robolectric.buildActivity(LineManagerActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        TestWait.until(() -> "12".equals(row(edit, 1, 3).getValue()));
        row(edit, 1, 3).editText.setText("24");
        edit.onBackPressed();
        assertFalse(edit.isFinishing());
        assertEquals("是否要保存修改后的线路数据?", dialogText());
    }

    /** Fills the new line's form: Hangzhou to Shanghai, departing tomorrow, the transport hours given, one price of each kind. */
    static LineManagerActivity fill(LineManagerActivity form, String hours) {
        pick(form, 0, "九堡物流园", 330100, "杭州", "13945000101");
        pick(form, 1, "闵行物流中心", 310100, "上海", "13945000102");
        form.onTimeSelect(System.currentTimeMillis() + 86400000L, true);
        row(form, 1, 3).editText.setText(hours);
        for (int group : new int[]{2, 3, 4}) {
            row(form, group, 0).editText.setText("100");
        }
        row(form, 5, 0).editText.setText("15");
        return form;
    }

    /** The row of the form's group (in screen order: addresses, truck, volume, weight, heavy-bulky, piece, cargo). */
    public static LineItemGroup.ItemViews row(LineManagerActivity form, int group, int row) {
        LinearLayout groups = form.findViewById(R.id.line_content);
        return ((LineItemGroup) groups.getChildAt(group)).getItems()[row];
    }

    /** Taps the address row and answers the picker it opens. */
    static void pick(LineManagerActivity form, int position, String name, int cityCode, String city, String phone) {
        row(form, 0, position).root.performClick();
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        AddressEntity address = new AddressEntity();
        KDLocationEntity location = new KDLocationEntity();
        location.lat = 30.3;
        location.lng = 120.3;
        address.setLocation(location);
        address.setName(name);
        address.setAddress(city + name);
        address.setCityCode(cityCode);
        address.setCityName(city);
        ContactEntity contact = new ContactEntity();
        contact.setName("联系人");
        contact.setPhoneNumber(phone);
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("address", address)
                .putExtra("contact", contact).putExtra("addressType", 0).putExtra("position", position));
        assertTrue(row(form, 0, position).textView.getText().toString().startsWith(city + name));
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    static String text(ListView list, int id) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }
}
