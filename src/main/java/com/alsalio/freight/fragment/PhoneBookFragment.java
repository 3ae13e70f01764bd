package com.alsalio.freight.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.util.PinyinInitial;
import com.alsalio.android.user.widget.SideBar;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.BizManager;
import com.alsalio.normandie.ui.dialog.ConfirmDialog;
import com.umbra.common.bridge.listener.ResultListener;
import com.umbra.common.bridge.pool.AsynEventException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 手机通讯录: the phone's contacts under the first letter of their names (side bar to jump).
 * Contacts who already drive for the user show their driver name; the others can be invited
 * into the group of the "groupId" argument (or collected as a favourite driver without one).
 */
public class PhoneBookFragment extends BaseFragment {

    /** Told when the list is swiped, e.g. by a host that folds its header away. */
    public interface ScrollListener {
        void onSwipeUp();

        void onSwipeDown();
    }

    /** The outcome of inviting one contact. */
    public interface InviteCallback {
        void onInviteResult(boolean success);

        void onInviteError(String message);
    }

    /** A contact of the phone book, with the driver behind the number once known. */
    static class PhoneBookContact {
        String name;
        String phoneNumber;
        String driverName;
        String driverUid;
    }

    /** Section titles (String) and contacts (PhoneBookContact) in display order. */
    final List<Object> displayItems = new ArrayList<Object>();
    /** The contacts by phone number. */
    final Map<String, PhoneBookContact> contactMap = new HashMap<String, PhoneBookContact>();
    /** Position of each section title. */
    final Map<String, Integer> letterPositions = new HashMap<String, Integer>();

    ListView listView;
    PhoneBookAdapter adapter;
    private SideBar sideBar;
    String groupId;
    /** Raw Y where the current gesture started; -1 when none is under way. */
    float startY = -1.0f;
    float deltaY;
    /** The host, when it listens to swipes. */
    ScrollListener scrollListener;
    final InviteHelper inviteHelper = new InviteHelper();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ScrollListener) {
            scrollListener = (ScrollListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_book, container, false);
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
        }
        listView = (ListView) view.findViewById(R.id.phone_book_list);
        listView.setEmptyView(view.findViewById(R.id.phone_book_empty));
        listView.setOnTouchListener(new PhoneBookTouchListener(this));
        sideBar = (SideBar) view.findViewById(R.id.phone_book_sidebar);
        sideBar.setOverlayView((TextView) view.findViewById(R.id.phone_book_overlay));
        sideBar.setOnTouchingLetterChangedListener(new PhoneBookSideBarListener(this));
        adapter = new PhoneBookAdapter(this);
        listView.setAdapter(adapter);
        listView.post(new PhoneBookRefreshRunnable(this));
        return view;
    }

    /** Reads the phone book, groups it by letter, then asks which numbers already drive for the user. */
    void loadContacts() {
        TreeMap<String, List<PhoneBookContact>> groups = new TreeMap<String, List<PhoneBookContact>>();
        contactMap.clear();
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String phone = normalize(cursor.getString(1));
                if (phone.length() == 0 || contactMap.containsKey(phone)) {
                    continue;
                }
                PhoneBookContact contact = new PhoneBookContact();
                contact.name = cursor.getString(0) == null ? phone : cursor.getString(0);
                contact.phoneNumber = phone;
                contactMap.put(phone, contact);
                Character first = PinyinInitial.firstLetter(contact.name);
                String letter = first != null && Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
                List<PhoneBookContact> group = groups.get(letter);
                if (group == null) {
                    group = new ArrayList<PhoneBookContact>();
                    groups.put(letter, group);
                }
                group.add(contact);
            }
        } catch (SecurityException e) {
            showTips("请允许读取通讯录后重试");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        displayItems.clear();
        letterPositions.clear();
        ArrayList<String> letters = new ArrayList<String>();
        for (Map.Entry<String, List<PhoneBookContact>> group : groups.entrySet()) {
            letterPositions.put(group.getKey(), displayItems.size());
            letters.add(group.getKey());
            displayItems.add(group.getKey());
            displayItems.addAll(group.getValue());
        }
        sideBar.setLetters(letters);
        adapter.notifyDataSetChanged();
        if (!contactMap.isEmpty()) {
            BizManager.getInstance().getDriverModule().queryFavoriteDrivers(new PhoneBookDriverCallback(this));
        }
    }

    /** The digits of the number, without a leading +86 / 86. */
    private static String normalize(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /** Hands the answer of an invite request on to the InviteCallback. */
    class PhoneBookCollectCallback implements ResultListener<Object> {

        final InviteCallback callback;

        PhoneBookCollectCallback(InviteCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onHandlerResult(int requestCode, Object result) {
            callback.onInviteResult(Boolean.TRUE.equals(result));
        }

        @Override
        public void onError(int requestCode, String message, AsynEventException e) {
            callback.onInviteError(message);
        }
    }

    /** Tells the user how an invite went; a contact who could not be invited can get an SMS. */
    class InviteHelper {

        void showMessage(String message, boolean success) {
            if (success) {
                showToast(message);
            } else {
                showTips(message);
            }
        }

        void handleInviteFailure(final String phone) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            final ConfirmDialog dialog = new ConfirmDialog(getActivity(), true);
            dialog.setTitle("邀请失败");
            dialog.setMessage("TA可能还不是司机，是否发短信邀请TA注册？");
            dialog.setPositiveButton("发短信", new InviteSmsClickListener(this, dialog, phone));
            dialog.show();
        }

        /** Opens the SMS composer to the phone with the invitation text. */
        void sendInviteSms(String phone) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
            intent.putExtra("sms_body", "我在用" + getString(R.string.app_name) + "派单，邀请你注册成为司机，一起接单！");
            startActivity(intent);
        }
    }
}
