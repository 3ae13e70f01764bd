package com.alsalio.freight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alsalio.android.user.base.BaseFragment;
import com.alsalio.android.user.util.PinyinInitial;
import com.alsalio.android.user.widget.SideBar;
import com.alsalio.freight.R;
import com.alsalio.normandie.biz.DataManager;
import com.alsalio.normandie.database.ContactDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 常用收发货人: the contacts with their addresses, grouped under the first letter of the name
 * (side bar to jump); picking one answers the host with "address" and "contact".
 */
public class AddressConsigneeFragment extends BaseFragment {

    static final String TAG = AddressConsigneeFragment.class.getSimpleName();

    /** Section titles (String) and contacts (ContactDetailEntity). */
    final List<Object> items = new ArrayList<Object>();
    /** Position of each section title. */
    final Map<String, Integer> letterPositions = new HashMap<String, Integer>();
    ListView listView;
    private AddressConsigneeAdapter adapter;
    private SideBar sideBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_consignee, container, false);
        listView = (ListView) view.findViewById(R.id.address_consignee_list);
        listView.setEmptyView(view.findViewById(R.id.address_consignee_empty));
        sideBar = (SideBar) view.findViewById(R.id.address_consignee_sidebar);
        sideBar.setOverlayView((TextView) view.findViewById(R.id.address_consignee_overlay));
        sideBar.setOnTouchingLetterChangedListener(new AddressSideBarListener(this));
        adapter = new AddressConsigneeAdapter(this);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    /** Groups the stored contacts by the first letter of their names. */
    void load() {
        TreeMap<String, List<ContactDetailEntity>> groups = new TreeMap<String, List<ContactDetailEntity>>();
        for (ContactDetailEntity contact : DataManager.getInstance().getDaoSession().getContactDetailEntityDao().loadAll()) {
            if (contact.getAddress() == null) {
                continue;
            }
            Character first = contact.getName() == null || contact.getName().length() == 0 ? null
                    : PinyinInitial.firstLetter(contact.getName());
            String letter = first != null && Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
            List<ContactDetailEntity> group = groups.get(letter);
            if (group == null) {
                group = new ArrayList<ContactDetailEntity>();
                groups.put(letter, group);
            }
            group.add(contact);
        }
        items.clear();
        letterPositions.clear();
        ArrayList<String> letters = new ArrayList<String>();
        for (Map.Entry<String, List<ContactDetailEntity>> group : groups.entrySet()) {
            letterPositions.put(group.getKey(), items.size());
            letters.add(group.getKey());
            items.add(group.getKey());
            items.addAll(group.getValue());
        }
        sideBar.setLetters(letters);
        adapter.notifyDataSetChanged();
    }
}
