/*
 * Lists phone book contacts under section titles for PhoneBookFragment. It reads the fragment's
 * displayItems list, where String entries are titles and PhoneBookContact entries are contact
 * rows. A contact already matched to a driver shows the driver's name and a disabled button. Any
 * other contact gets a button that invites the number into the fragment's group through
 * PhoneBookCollectClickListener.
 */
package com.alsalio.freight.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alsalio.freight.R;

class PhoneBookAdapter extends BaseAdapter {
    final PhoneBookFragment fragment;

    PhoneBookAdapter(PhoneBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.fragment.displayItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.displayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a contact row and 0 a title; both values must stay below getViewTypeCount,
        // which is 2.
        return getItem(position) instanceof PhoneBookFragment.PhoneBookContact ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both builders inflate a fresh view and ignore convertView.
        if (getItemViewType(position) == 1) {
            return getItemView(position, convertView, parent);
        }
        return getTitleView(position, convertView, parent);
    }

    public View getTitleView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this.fragment.getActivity());
        // Any non-contact item is cast to String here, so displayItems may hold only titles and
        // contacts.
        String title = (String) this.fragment.displayItems.get(position);
        View contactAdapterView = inflater.inflate(R.layout.fragment_phone_book_title, null);
        ((TextView) contactAdapterView.findViewById(R.id.contact_adapter_title_text)).setText(title);
        return contactAdapterView;
    }

    public View getItemView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this.fragment.getActivity());
        PhoneBookFragment.PhoneBookContact contact = (PhoneBookFragment.PhoneBookContact) this.fragment.displayItems.get(position);
        View contactAdapterView = inflater.inflate(R.layout.fragment_phone_book_item, null);
        ((TextView) contactAdapterView.findViewById(R.id.phone_book_name)).setText(contact.name);
        ((TextView) contactAdapterView.findViewById(R.id.phone_book_phonenum)).setText(contact.phoneNumber);
        // The bottom line is made invisible, keeping its space, for the last item or for a contact
        // followed by a title. For example, with [A, Ann, Amy, B, Bob], Ann keeps the line while
        // Amy and Bob lose it.
        if (position == getCount() - 1 || !(this.fragment.displayItems.get(position + 1) instanceof PhoneBookFragment.PhoneBookContact)) {
            contactAdapterView.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
        }
        TextView driver = (TextView) contactAdapterView.findViewById(R.id.phone_book_username);
        // The driver label starts hidden and is shown only for matched contacts.
        driver.setVisibility(View.GONE);
        Button btn = (Button) contactAdapterView.findViewById(R.id.phone_book_btn);
        // A contact counts as matched when either driverName or driverUid is set, fields that
        // PhoneBookDriverCallback fills in. Only unmatched contacts get an enabled button with a
        // click listener.
        if (contact.driverName == null && contact.driverUid == null) {
            btn.setEnabled(true);
            btn.setText("收藏");
            btn.setOnClickListener(new PhoneBookCollectClickListener(this, btn, contact));
        } else {
            btn.setEnabled(false);
            btn.setText("已收藏");
            driver.setText("(司机:" + contact.driverName + ")");
            driver.setVisibility(View.VISIBLE);
        }
        return contactAdapterView;
    }
}
